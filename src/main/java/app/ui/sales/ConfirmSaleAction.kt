package app.ui.sales

import androidx.compose.runtime.MutableState
import app.ui.components.MessageViewModel
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.CoroutineScope

/**
 * Pide confirmar la venta del producto elegido con la cantidad escrita; el botón lo pasa con el
 * mensaje y el estado pendiente en uno u otro orden, y el primero se limpia.
 */
internal class ConfirmSaleAction(
    private val scope: CoroutineScope,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val selectedProduct: MutableState<Product?>,
    private val viewModel: SalesViewModel,
    private val messages: MessageViewModel,
    private val amount: MutableState<String>,
    private val showConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val quantity = amount.value.toIntOrNull() ?: 0
        if (selectedProduct.value == null || quantity <= 0) {
            messages.showMessage("Selecciona un producto y una cantidad")
            return
        }
        @Suppress("UNCHECKED_CAST")
        when (first.value) {
            is Boolean -> (first as MutableState<Boolean>).value = false
            else -> (first as MutableState<String?>).value = null
        }
        showConfirm.value = true
    }
}

// Acciones fijas del botón de la venta
internal object RecordSaleActions {
    @JvmField val emptyAction: () -> Unit = {}
}

/** Con el registro pendiente el botón queda deshabilitado. */
internal fun isSalesListDialogShown(pendingState: MutableState<Boolean>): Boolean = pendingState.value
