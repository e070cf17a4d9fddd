/*
 * Builds the row for one position of a lazy contact list. Selection is read from a shared
 * MutableState set, and the number of contacts that can be checked is capped.
 */
package ui.setup.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.PagingAndSelectionAction
import app.ui.setup.Contact

class LazyContactItems(
    private val maxSelected: Int,
    private val selectedContacts: MutableState<Set<Contact>>,
    private val contacts: List<Contact>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val contact = contacts[index]
        val isSelected = selectedContacts.value.contains(contact)
        // Keying remember on contact and maxSelected keeps one action object across recompositions
        // and builds a new one when either value changes.
        val onCheck = remember(contact, maxSelected) {
            PagingAndSelectionAction(contact, maxSelected, selectedContacts)
        }
        // A row is enabled while fewer than maxSelected contacts are chosen, or if it is itself
        // chosen. With maxSelected 3 and three contacts selected, the other rows lock, while the
        // three chosen ones can still be unchecked.
        ContactItem(
            contact = contact,
            selected = isSelected,
            onCheck = onCheck,
            enabled = selectedContacts.value.size < maxSelected || isSelected
        )
    }
}
