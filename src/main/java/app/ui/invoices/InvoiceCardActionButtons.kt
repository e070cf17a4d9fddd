/*
 * Shows a single text action for an invoice card, choosing it from isDeleted.
 */
package app.ui.invoices

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elveno.app.domain.model.Invoice

@Composable
fun InvoiceCardActionButtons(
    isDeleted: Boolean,
    onRestore: (Invoice) -> Unit,
    invoice: Invoice,
    showConfirmDialog: MutableState<Boolean>
) {
    // Deleted invoices get Restaurar, which hands the invoice to onRestore at once; others get
    // Enviar, which only sets showConfirmDialog, so sending waits on whoever owns that dialog.
    if (isDeleted) {
        TextButton(
            onClick = { onRestore(invoice) },
            content = {
                Text("Restaurar")
            }
        )
    } else {
        TextButton(
            onClick = { showConfirmDialog.value = true },
            content = {
                Text("Enviar")
            }
        )
    }
}
