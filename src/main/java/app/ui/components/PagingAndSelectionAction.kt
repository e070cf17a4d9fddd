/*
 * Holds a click action that works on a shared MutableState in one of two ways, chosen by kind.
 * Kinds 0 to 4 page through a list: they add count to a number and cap the result at the list
 * size. Any other kind, and the selection constructor always uses 5, toggles a Contact in a Set
 * while keeping at most count selected. The state is cast without checks, so it must hold a Number
 * when paging and a Set<Contact> when selecting. Otherwise the cast throws.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.ui.setup.Contact
import kotlin.ranges.coerceAtMost

/**
 * The primary constructor is private so that count and target are always set through one of the
 * two meanings below.
 */
class PagingAndSelectionAction private constructor(
    val kind: Int,
    val count: Int,
    val target: Any,
    val state: MutableState<*>
) : () -> Unit {
    /** Paging: shows [step] more of [items], never more than all of them. */
    constructor(step: Int, items: List<*>, shownState: MutableState<*>, kind: Int) : this(kind, step, items, shownState)

    /** Selection: toggles [item], keeping at most [maxSelection] selected. */
    constructor(item: Contact, maxSelection: Int, selectionState: MutableState<*>) : this(5, maxSelection, item, selectionState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val valueState = state as MutableState<Any>
        when (kind) {
            in 0..4 -> {
                // The new shown count is the old one plus the step, capped at the list size. For
                // example, 20 shown with a step of 10 over 25 items gives min(30, 25) = 25.
                valueState.value = ((valueState.value as Number).toInt() + count).coerceAtMost((target as List<*>).size)
            }
            else -> {
                val current = valueState.value as Set<Contact>
                val item = target as Contact
                when {
                    // Deselecting always works. Selecting a new item when the set is already full
                    // does nothing. For example, with a limit of 3 and 3 contacts selected, a
                    // fourth contact leaves the set unchanged.
                    item in current -> {
                        // Deselect
                        valueState.value = current - item
                    }
                    (valueState.value as Set<Contact>).size < count -> {
                        // Select while under the limit
                        valueState.value = (valueState.value as Set<Contact>) + item
                    }
                }
            }
        }
    }
}
