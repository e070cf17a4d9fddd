/*
 * Places the contact selector inside a card that fills the width and 85 percent of the available
 * height, with 16 dp padding. The card height is fixed here, and heightFraction is passed on to
 * ContactSelectorContent unchanged. Selection and search text arrive as MutableState holders
 * rather than plain values, so the inner content can read and replace them and the caller sees the
 * result.
 */
package ui.setup.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.setup.Contact

class ContactSelectorDialogContent(
    private val multiSelect: Boolean,
    private val contacts: List<Contact>,
    private val title: String,
    private val maxSelected: Int,
    private val selectedContacts: MutableState<Set<Contact>>,
    private val heightFraction: Float,
    private val changedFlags: Int,
    private val query: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (Set<Contact>) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UnifiedCard(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight((0.85f))
                .padding(16.dp)
        ) {
            ContactSelectorContent(
                multiSelect,
                contacts,
                title,
                maxSelected,
                selectedContacts,
                heightFraction,
                query,
                onDismiss,
                onConfirm
            )
        }
    }
}
