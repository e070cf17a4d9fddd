package sales

import app.ui.sales.SalesViewModel
import kotlinx.coroutines.CoroutineScope

/** La anulación de una venta como bloque de corrutina (CollectionActionLambda, acción 10). */
class DeleteSaleCoroutine(private val viewModel: SalesViewModel, private val saleId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.deleteSale(saleId) }
}
