package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CollectionsBookmark
import androidx.compose.runtime.Composable
import app.ui.theme.Dimens

/**
 * Fila de acciones rápidas del panel, en orden: nueva venta, nuevo gasto, nuevo cliente y nueva
 * colección (los nombres son los de DashboardLazyContent).
 */
internal class ChipLambdas(
    private val onViewProducts: () -> Unit,
    private val onViewDebts: () -> Unit,
    private val onViewTasks: () -> Unit,
    private val onViewSettings: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            item { NewSaleActionItem(onViewProducts) }
            item { AddExpenseActionLambda(onViewDebts)(this) }
            item { AddCustomerActionLambda(onViewTasks)(this) }
            item { DashboardCards.quickAction("Nueva Colección", Icons.Filled.CollectionsBookmark, onViewSettings) }
        }
    }
}
