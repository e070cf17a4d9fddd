/*
 * Chooses which of four buttons to show for recording a sale, based on shared state. The when
 * branches are checked top to bottom, so a pending confirmation takes priority over a message, and
 * a message takes priority over the sales-list check. The disabled button appears only when
 * isSalesListDialogShown(pendingState) returns true and neither earlier flag applies.
 */
package app.ui.sales

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.MessageViewModel
import app.ui.dashboard.ResetAndInvokeAction
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.CoroutineScope

/**
 * Botón de acción para registrar venta
 */
internal class SaleActionButtonLambda(
    private val onClick: () -> Unit,
    private val showConfirm: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val selectedProduct: MutableState<Product?>,
    private val message: MutableState<String?>,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<Boolean>,
    private val viewModel: SalesViewModel,
    private val callbacks: MessageViewModel,
    private val amountState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        when {
            // remember, keyed on onClick, keeps the same ResetAndInvokeAction across
            // recompositions until a different onClick is passed in.
            showConfirm.value -> Button(onClick = remember(onClick) { ResetAndInvokeAction(onClick, errorState, showConfirm, selectedProduct) }, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary), content = RecordSaleLambdas.confirmContent)
            message.value != null -> TextButton(onClick = ConfirmSaleAction(scope, message, pendingState, selectedProduct, viewModel, callbacks, amountState, showConfirm), content = RecordSaleLambdas.messageContent)
            // This branch builds ConfirmSaleAction with the same arguments as the message branch,
            // except that pendingState and message swap places in the first two state slots.
            !isSalesListDialogShown(pendingState) -> TextButton(onClick = ConfirmSaleAction(scope, pendingState, message, selectedProduct, viewModel, callbacks, amountState, showConfirm), content = RecordSaleLambdas.retryContent)
            else -> TextButton(onClick = RecordSaleActions.emptyAction, enabled = false, content = RecordSaleLambdas.emptyContent)
        }
    }
}
