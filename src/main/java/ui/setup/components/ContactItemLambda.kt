package ui.setup.components

import androidx.compose.runtime.Composable
import app.ui.setup.Contact

// Recomposes a single contact row with the captured arguments
class ContactItemLambda(
    private val contact: Contact,
    private val selected: Boolean,
    private val onCheck: () -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    /**
     * Forwards the stored arguments unchanged to ContactItem on each invocation.
     */
    @Composable
    override fun invoke() {
        ContactItem(contact, selected, onCheck, enabled)
    }
}
