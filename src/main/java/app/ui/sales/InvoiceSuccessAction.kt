/*
 * Success callback for invoice generation that stops loading, marks the flow completed, fills
 * progress to 1 and shows a success message.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.ui.components.MessageViewModel

internal class InvoiceSuccessAction(private val messenger: MessageViewModel, private val isLoading: MutableState<in Boolean>, private val completed: MutableState<Boolean>, private val progress: MutableState<Float>): () -> Unit {
    override fun invoke() { isLoading.value = false; completed.value = true; progress.value = 1f; messenger.showSuccess("Factura generada exitosamente") }
}
