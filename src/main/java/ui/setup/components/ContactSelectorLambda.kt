/*
 * Wraps a call to ContactSelectorDialog in an object that can be passed where a composable lambda
 * is expected. Each invocation forwards the captured contacts, selection limits, callbacks and
 * title, with title moved to the last argument.
 */
package ui.setup.components

import androidx.compose.runtime.Composable
import app.ui.setup.Contact

// Recomposes the contact selector dialog with the captured arguments
class ContactSelectorLambda(
    private val contacts: List<Contact>,
    private val multiSelect: Boolean,
    private val heightFraction: Float,
    private val maxSelected: Int,
    private val onDismiss: () -> Unit,
    private val onConfirm: (Set<Contact>) -> Unit,
    private val flags: Int,
    private val title: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContactSelectorDialog(
            contacts,
            multiSelect,
            heightFraction,
            maxSelected,
            onDismiss,
            onConfirm,
            title
        )
    }
}
