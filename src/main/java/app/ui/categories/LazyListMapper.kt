/*
 * By default turns a numeric argument into an index and returns action applied to that item, which
 * is how both shown callers supply lazy-list content types. Variant 5 instead fills a
 * LazyListScope with ListItemContent rows. Variant 28 takes a checkbox state.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.collections.DefaultContentType
import app.ui.collections.ListItemContent

/** Maps an index to [action] applied on the list element; a few variants build list content or selection sets instead. */
class LazyListMapper : (Any?) -> Any? {
    val variant: Int
    val items: List<Any?>
    val action: (Any?) -> Any?

    constructor(items: List<Any?>, action: (Any?) -> Any?, variant: Int) {
        this.variant = variant
        this.items = items
        this.action = action
    }

    constructor(action: (Any?) -> Any?, items: List<Any?>, variant: Int) {
        this.variant = variant
        this.action = action
        this.items = items
    }

    override fun invoke(any: Any?): Any? {
        return when (variant) {
            5 -> {
                val scope = any as LazyListScope
                val contentType = DefaultContentType.instance
                // The nested mapper uses variant 4, which takes the default index lookup.
                scope.items(items.size, null, LazyListMapper(contentType, items, 4)) { index ->
                    ListItemContent(items, action, 0)(this, index)
                }
                Unit
            }
            28 -> {
                val checked = any as Boolean
                // Items must be pairs whose first element is a String id. Checked sends all the
                // ids, and unchecked sends an empty set.
                val ids = (items as Iterable<Pair<*, *>>).map { it.first as String }.toSet()
                action(if (!checked) emptySet<String>() else ids)
                Unit
            }
            else -> invoke((any as Number).toInt())
        }
    }

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    fun invoke(index: Int): Any? = action(items[index])
}
