/*
 * Wraps the sales list screen in an object whose composable invoke forwards every stored argument
 * to SalesListScreen.
 */
package app.ui.sales

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dashboard.DashboardViewModel
import com.elveno.app.domain.model.Sale

class SaleFormComposable(
    val modifier : Modifier,
    val viewModel : SalesViewModel,
    val authViewModel : DashboardViewModel,
    val onBack : () -> Unit,
    val onEdit : (Sale) -> Unit,
    val onDelete : (Any?) -> Unit,
    val onCreateSale : () -> Unit,
    val onSaleSaved : () -> Unit,
    val onNavigateToSubscription : () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Arguments go by position, so their order here must match SalesListScreen's parameter
        // order.
        SalesListScreen(
            modifier,
            viewModel,
            authViewModel,
            onBack,
            onEdit,
            onDelete,
            onCreateSale,
            onSaleSaved,
            onNavigateToSubscription
        )
    }

}
