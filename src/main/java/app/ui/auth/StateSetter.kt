/*
 * Routes a value into a MutableState according to an integer kind, casting the value to String,
 * Boolean or Product (storing its id), or, for one kind, using it as a LazyListScope to emit
 * collection template rows.
 */
package app.ui.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.collections.CollectionDisplayMode
import app.ui.collections.CollectionTemplateItem
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.Product

internal class StateSetter(
    private val target: MutableState<Any>,
    private val kind: Int
) : (Any) -> Unit {

    // kind decides which value type this callback receives
    override fun invoke(value: Any) {
        // A value of the wrong type for its kind throws ClassCastException; kind 20 and any number
        // outside the listed ones fall through to the Boolean branch.
        when (kind) {
            in 0..19, 23, 24, 25, 26, 28 -> {
                target.value = value as String
            }

            // Kind 21 receives a LazyListScope and adds one list item per CollectionWebTemplate
            // entry, passing target on to CollectionTemplateItem.
            21 -> {
                val scope = value as LazyListScope
                val templates = CollectionWebTemplate.values()
                scope.items(
                    count = templates.size,
                    key = null,
                    contentType = { null },
                    itemContent = { CollectionTemplateItem(CollectionDisplayMode.List, templates[it], target as MutableState<CollectionWebTemplate?>) }
                )
            }

            22, 27 -> {
                // Only the Product's id is stored, not the Product itself.
                target.value = (value as Product).id
            }

            else -> {
                target.value = value as Boolean
            }
        }
    }
}
