package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
    val isRefreshing = remember { mutableStateOf(false) }
    val searchState = remember { mutableStateOf<SearchCriteria?>(null) }
    val selectionState = remember { mutableStateOf<SelectionCriteria?>(null) }
    val refresh: () -> Unit = { scope.launch { isRefreshing.value = true; RefreshDashboardAction(uiPreferencesStore)(); isRefreshing.value = false } }

    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = refresh,
        modifier = modifier.fillMaxSize()
    ) {
        LazyColumn(
            contentPadding = PaddingValues(Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.cardSpacing)
        ) {
            // El cuerpo del panel es DashboardLazyContent; los inicios de sesión van después
            DashboardLazyContent(
                userState, timeOfDayState, isRefreshing, refresh, onNavigateToReports, tipState, tipVisibleState, tipViewModel,
                onNavigateToSales, onNavigateToExpenses, metricsState,
                onViewSales = onNavigateToInventory, onViewExpenses = onNavigateToCustomers, onViewStock = onNavigateToCollections,
                onViewCustomers = onNavigateToInvoices, onViewProducts = onNewSale, onViewDebts = onNewExpense, onViewTasks = onNewCustomer,
                onViewSettings = onNewCollection, onViewCash = onNavigateToCalculators, onViewTaxes = onNavigateToSettings,
                searchState = searchState, selectionState = selectionState
            )(this)
            item {
                Card(Modifier.fillMaxWidth()) {
                    SecondaryMetricCardLambda("🔐 Inicios de sesión", loginCount.toString(), "Último: ${lastLogin ?: "—"}",
                        firstLogin?.let { "Primero: $it" })(this)
                }
            }
        }
    }
}
