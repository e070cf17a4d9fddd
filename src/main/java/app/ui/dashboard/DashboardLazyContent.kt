package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.BusinessMetrics

/**
 * Builds the dashboard list as a LazyListScope function; the order of the item calls below is the
 * order on screen.
 */
internal class DashboardLazyContent(
    private val dateRangeState: State<Any?>,
    private val periodState: State<Any?>,
    private val isLoadingState: State<Boolean>,
    private val onRefresh: () -> Unit,
    private val onOpenReports: () -> Unit,
    private val summaryState: State<Any?>,
    private val alertsState: State<Any?>,
    private val filterState: InvoiceViewModel,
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
     * States are read while the list is being built, so a change to loading or metrics rebuilds it
     * and conditional items appear or vanish.
     */
    override operator fun invoke(scope: LazyListScope) {
        val headerItem = CardLambdas(dateRangeState, periodState)
        scope.item {
            headerItem.invoke(this)
        }

        val quickActionsItem = QuickActionsItem(onRefresh = onRefresh, onOpenReports = onOpenReports)
        // Quick actions are left out while loading, so the header is then directly followed by the
        // metrics row.
        if (!isLoadingState.value) {
            scope.item {
                quickActionsItem.invoke(this)
            }
        }

        val metricsRowItem = MetricsRowItem(
            summaryState = summaryState,
            periodState = periodState,
            alertsState = alertsState,
            filterState = filterState
        )
        scope.item {
            metricsRowItem.invoke(this)
        }

        scope.item {
            CalculatorSectionOne()
        }

        val reportsSectionItem = ReportsSectionItem(
            onAddSale = onAddSale,
            onAddExpense = onAddExpense,
            metricsState = metricsState,
            kind = 0
        )
        scope.item {
            reportsSectionItem.invoke(this)
        }

        // Solo si hay ventas diarias
        val metrics = metricsState.value
        // An empty dailySales list leaves out the whole item, not just its content.
        if (metrics.dailySales.isNotEmpty()) {
            val editCompanyItem = EditCompanyLambdas(metricsState)
            scope.item {
                editCompanyItem.invoke(this)
            }
        }

        val bannerItem = BannerLambdas(
            onViewSales = onViewSales,
            onViewExpenses = onViewExpenses,
            onViewStock = onViewStock,
            onViewCustomers = onViewCustomers,
            metricsState = metricsState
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
            MetricsMonitoringItem()
        }
        scope.item {
            TasksAlertItem()
        }

        val actionButtonsItem = ActionButtonsItem(
            onViewSales = onViewSales,
            onAddSale = onAddSale,
            onAddExpense = onAddExpense,
            onViewExpenses = onViewExpenses,
            onViewStock = onViewStock,
            onViewCustomers = onViewCustomers,
            onViewCash = onViewCash,
            onViewTaxes = onViewTaxes
        )
        scope.item {
            actionButtonsItem.invoke(this)
        }

        // Solo si hay productos con stock bajo
        if (metricsState.value.lowStockProducts.isNotEmpty()) {
            scope.item {
                BusinessOverviewPlaceholder()
            }
        }

        val metricsNow = metricsState.value
        if (metricsNow.lowStockProducts.isNotEmpty()) {
            val badgeItem = BadgeLambdas(0, onViewSales, metricsState)
            scope.item {
                badgeItem.invoke(this)
            }
        }

        scope.item {
            ReportsSectionPlaceholder()
        }

        val productsHeaderItem = SectionHeaderItem(
            searchState = searchState,
            selectionState = selectionState,
            onViewSales = onViewSales,
            kind = 0
        )
        scope.item {
            productsHeaderItem.invoke(this)
        }

        // Capped at five; fewer products give fewer rows, and an empty list adds none.
        val topProducts = metricsState.value.topProducts.take(5)
        // With key null, items are keyed by position, so reordering the top products changes which
        // row keeps its remembered state.
        scope.items(
            count = topProducts.size,
            key = null,
            contentType = LazyListMapper(ColorSwatchContent.kindProducts, topProducts, 19),
        ) { index ->
            ProductSelector(topProducts, onViewSales, 0).invoke(this, index)
        }

        scope.item {
            MetricsSectionPlaceholder()
        }

        // Same header type as the products section; kind 1 together with onViewExpenses sets it
        // apart for customers.
        val customersHeaderItem = SectionHeaderItem(
            searchState = searchState,
            selectionState = selectionState,
            onViewSales = onViewExpenses,
            kind = 1
        )
        scope.item {
            customersHeaderItem.invoke(this)
        }

        // Capped at five like the products, and the same selector is used with kind 1 and
        // onViewExpenses.
        val topCustomers = metricsState.value.topCustomers.take(5)
        scope.items(
            count = topCustomers.size,
            key = null,
            contentType = LazyListMapper(ColorSwatchContent.kindCustomers, topCustomers, 20),
        ) { index ->
            ProductSelector(topCustomers, onViewExpenses, 1).invoke(this, index)
        }

        scope.item {
            ChatbotHeaderPlaceholder()
        }
    }
}
