/*
 * Error callback for invoice generation that stops loading, stores the message and shows it to the
 * user with a fixed prefix.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.ui.components.MessageViewModel

internal class InvoiceErrorAction(private val messenger: MessageViewModel, private val isLoading: MutableState<in Boolean>, private val errorMessage: MutableState<in String>): (String) -> Unit {
    override fun invoke(error: String) { isLoading.value = false; errorMessage.value = error; messenger.showError("Error al generar factura: $error") }
}
