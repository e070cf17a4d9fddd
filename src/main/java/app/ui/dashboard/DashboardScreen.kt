package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CollectionsBookmark
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.launch

/**
 * Panel principal: saludo, consejo del día, acciones rápidas, métricas del negocio, más vendidos,
 * accesos a las secciones y datos de inicio de sesión. Deslizar hacia abajo pide recargar el panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    modifier: Modifier = Modifier,
    viewModel: DashboardViewModel = hiltViewModel(),
    tipViewModel: InspirationTipViewModel = hiltViewModel(),
    uiPreferencesStore: UiPreferencesStore = LocalContext.current.let { remember(it) { UiPreferencesStore(it.applicationContext) } },
    onNavigateToInventory: () -> Unit,
    onNavigateToSales: () -> Unit,
    onNavigateToCustomers: () -> Unit,
    onNavigateToExpenses: () -> Unit,
    onNavigateToCollections: () -> Unit,
    onNavigateToInvoices: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToCalculators: () -> Unit,
    onNewSale: () -> Unit,
    onNewExpense: () -> Unit,
    onNewCustomer: () -> Unit,
    onNewCollection: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onLogout: () -> Unit
) {
    val metricsState = viewModel.businessMetrics.collectAsState()
    val userState = viewModel.currentUser.collectAsState()
    val timeOfDayState = tipViewModel.timeOfDay.collectAsState()
    val tipState = tipViewModel.currentTip.collectAsState()
    val tipVisibleState = tipViewModel.isTipVisible.collectAsState()
    val loginCount by viewModel.loginCount.collectAsState()
    val lastLogin by viewModel.lastLogin.collectAsState()
    val firstLogin by viewModel.firstLogin.collectAsState()
    val scope = rememberCoroutineScope()
    var isRefreshing by remember { mutableStateOf(false) }
    val metrics = metricsState.value

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { scope.launch { isRefreshing = true; RefreshDashboardAction(uiPreferencesStore)(); isRefreshing = false } },
        modifier = modifier.fillMaxSize()
    ) {
        LazyColumn(
            contentPadding = PaddingValues(Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)
        ) {
            item { with(GreetingItem(userState, timeOfDayState)) { invoke() } }
            item { with(InspirationTipItem(tipState, timeOfDayState, tipVisibleState, tipViewModel)) { invoke() } }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                    item { NewSaleActionItem(onNewSale) }
                    item { AddExpenseActionLambda(onNewExpense)(this) }
                    item { AddCustomerActionLambda(onNewCustomer)(this) }
                    item { DashboardCards.quickAction("Nueva Colección", Icons.Filled.CollectionsBookmark, onNewCollection) }
                }
            }
            item {
                MetricsCardContent(
                    metrics.salesThisMonth, 1.0, 1.0, metrics.expensesThisMonth, 1.0, 1.0,
                    metrics.grossMargin, 1.0, metrics.grossMarginPercent, 1.0,
                    onNavigateToSales, onNavigateToExpenses, Modifier.fillMaxWidth()
                ).Content()
            }
            item { MetricsItemLambda(onNavigateToCollections, onNavigateToInvoices, onNavigateToInventory, onNavigateToCustomers, metricsState)(this) }
            if (metrics.dailySales.isNotEmpty()) item { DailySalesItemLambda(metricsState)(this) }
            if (metrics.lowStockProducts.isNotEmpty()) item { lowStockProductsCard(metrics.lowStockProducts, onNavigateToInventory) }
            if (metrics.topProducts.isNotEmpty()) {
                item { SectionTitle("🏆 Productos más vendidos") }
                items(metrics.topProducts.size) { TopItemsListContent(metrics.topProducts, onNavigateToReports, 0)(this, it) }
            }
            if (metrics.topCustomers.isNotEmpty()) {
                item { SectionTitle("⭐ Mejores clientes") }
                items(metrics.topCustomers.size) { TopItemsListContent(metrics.topCustomers, onNavigateToCustomers, 1)(this, it) }
            }
            item { with(QuickActionsTitleItem) { invoke() } }
            item {
                DashboardQuickActions(onNavigateToInventory, onNavigateToSales, onNavigateToExpenses, onNavigateToCustomers,
                    onNavigateToCollections, onNavigateToInvoices, onNavigateToCalculators, onNavigateToSettings)(this)
            }
            item {
                Card(Modifier.fillMaxWidth()) {
                    SecondaryMetricCardLambda("🔐 Inicios de sesión", loginCount.toString(), "Último: ${lastLogin ?: "—"}",
                        firstLogin?.let { "Primero: $it" })(this)
                }
            }
            item { Spacer20Lambda(this) }
        }
    }
}

@Composable
private fun SectionTitle(text: String) =
    Text(text, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
