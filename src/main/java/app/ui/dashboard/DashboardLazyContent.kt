/*
 * Builds the dashboard's lazy list, adding items in a fixed order on each call, from the greeting,
 * tip and metric sections down to two top-five lists with headers. Some items appear only when
 * their data exists: quick actions when not loading, daily sales, and the low-stock section with
 * its spacer. These checks read state values while the list is built, while the item lambdas
 * receive the state holders themselves. Navigation callbacks are passed on unchanged to the item
 * builders.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.categories.LazyListMapper
import com.elveno.app.domain.model.BusinessMetrics
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay
import com.elveno.app.domain.model.User

/**
 * Implements (LazyListScope) -> Unit, so an instance can be handed over as the content of a lazy
 * list.
 */
internal class DashboardLazyContent(
    private val dateRangeState: State<User?>,
    private val periodState: State<TimeOfDay>,
    private val isLoadingState: State<Boolean>,
    private val onRefresh: () -> Unit,
    private val onOpenReports: () -> Unit,
    private val summaryState: State<InspirationTip?>,
    private val alertsState: State<Boolean?>,
    private val filterState: InspirationTipViewModel,
    private val onAddSale: () -> Unit,
    private val onAddExpense: () -> Unit,
    private val metricsState: State<BusinessMetrics>,
    private val onViewSales: () -> Unit,
    private val onViewExpenses: () -> Unit,
    private val onViewStock: () -> Unit,
    private val onViewCustomers: () -> Unit,
    private val onViewProducts: () -> Unit,
    private val onViewDebts: () -> Unit,
    private val onViewTasks: () -> Unit,
    private val onViewSettings: () -> Unit,
    private val onViewCash: () -> Unit,
    private val onViewTaxes: () -> Unit,
    private val searchState: MutableState<SearchCriteria?>,
    private val selectionState: MutableState<SelectionCriteria?>,
) : (LazyListScope) -> Unit {
    /**
     * Item builders are created anew on every call; only what they capture from the constructor
     * carries over between calls.
     */
    override operator fun invoke(scope: LazyListScope) {
        val headerItem = GreetingItem(dateRangeState, periodState)
        scope.item {
            with(headerItem) { invoke() }
        }

        val quickActionsItem = QuickActionsItem(onRefresh = onRefresh, onOpenReports = onOpenReports)
        // While loading, the quick actions item is left out, so every later item moves up one
        // position.
        if (!isLoadingState.value) {
            scope.item {
                quickActionsItem.invoke(this)
            }
        }

        val metricsRowItem = InspirationTipItem(
            tipState = summaryState,
            timeOfDayState = periodState,
            visibleState = alertsState,
            viewModel = filterState
        )
        scope.item {
            with(metricsRowItem) { invoke() }
        }

        scope.item {
            with(SpacerItem) { invoke() }
        }

        val reportsSectionItem = SwitchableScreenLambda(
            primary = onAddSale,
            secondary = onAddExpense,
            state = metricsState,
            kind = 0
        )
        scope.item {
            reportsSectionItem.invoke(this)
        }

        // Solo si hay ventas diarias
        val metrics = metricsState.value
        // With an empty dailySales list, the daily sales item is not added at all.
        if (metrics.dailySales.isNotEmpty()) {
            val editCompanyItem = DailySalesItemLambda(metricsState)
            scope.item {
                editCompanyItem.invoke(this)
            }
        }

        // Operational counts: collections, invoices, products and customers open their sections
        val bannerItem = MetricsItemLambda(
            onFirstAction = onViewStock,
            onSecondAction = onViewCustomers,
            onThirdAction = onViewSales,
            onFourthAction = onViewExpenses,
            state = metricsState
        )
        scope.item {
            bannerItem.invoke(this)
        }

        val chipItem = ChipLambdas(
            onViewProducts = onViewProducts,
            onViewDebts = onViewDebts,
            onViewTasks = onViewTasks,
            onViewSettings = onViewSettings
        )
        scope.item {
            chipItem.invoke(this)
        }

        scope.item {
            with(LargeSpacerItem) { invoke() }
        }
        scope.item {
            with(QuickActionsTitleItem) { invoke() }
        }

        // Eight shortcuts in order: inventory, sales, expenses, customers, collections, invoices,
        // tools and settings
        val actionButtonsItem = DashboardQuickActions(
            onViewSales,
            onAddSale,
            onAddExpense,
            onViewExpenses,
            onViewStock,
            onViewCustomers,
            onViewCash,
            onViewTaxes
        )
        // The eight callbacks go in by position, so swapping two arguments swaps which shortcut
        // opens which screen.
        scope.item {
            actionButtonsItem.invoke(this)
        }

        // Solo si hay productos con stock bajo
        if (metricsState.value.lowStockProducts.isNotEmpty()) {
            // This spacer and the low-stock section below depend on the same non-empty check, so
            // they appear and vanish together.
            scope.item {
                DashboardSpacerLambda(this)
            }
        }

        val metricsNow = metricsState.value
        if (metricsNow.lowStockProducts.isNotEmpty()) {
            // The low-stock section opens sales through onViewSales and reads metrics through the
            // state holder.
            val badgeItem = ScreenSectionLambda(0, onViewSales, metricsState)
            scope.item {
                badgeItem.invoke(this)
            }
        }

        scope.item {
            DashboardSpacerLambda(this)
        }

        // Both section headers share the same search and selection state. This one uses kind 0
        // with onViewSales, and the customers header uses kind 1 with onViewExpenses.
        val productsHeaderItem = SectionHeaderItem(
            searchState = searchState,
            selectionState = selectionState,
            onViewSales = onViewSales,
            kind = 0
        )
        scope.item {
            productsHeaderItem.invoke(this)
        }

        // At most five products are shown: a list of 8 gives 5 rows, 3 gives 3, and an empty list
        // gives none while the header above still shows.
        val topProducts = metricsState.value.topProducts.take(5)
        // With key = null, rows are identified by position. Each row builds a TopItemsListContent
        // over the same list and draws the entry at its index.
        scope.items(
            count = topProducts.size,
            key = null,
            contentType = LazyListMapper(ContentTransitionLambda.NO_OP_A, topProducts, 19),
        ) { index ->
            TopItemsListContent(topProducts, onViewSales, 0).invoke(this, index)
        }

        scope.item {
            DashboardSpacerLambda(this)
        }

        val customersHeaderItem = SectionHeaderItem(
            searchState = searchState,
            selectionState = selectionState,
            onViewSales = onViewExpenses,
            kind = 1
        )
        scope.item {
            customersHeaderItem.invoke(this)
        }

        // Customers follow the products pattern: capped at five, positional rows, and
        // onViewExpenses as the action.
        val topCustomers = metricsState.value.topCustomers.take(5)
        scope.items(
            count = topCustomers.size,
            key = null,
            contentType = LazyListMapper(ContentTransitionLambda.NO_OP_B, topCustomers, 20),
        ) { index ->
            TopItemsListContent(topCustomers, onViewExpenses, 1).invoke(this, index)
        }

        // A final spacer closes the list after the customers rows.
        scope.item {
            Spacer20Lambda(this)
        }
    }
}
