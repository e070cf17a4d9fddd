/*
 * Compose entry point for the dashboard that passes its 18 arguments, unchanged and in declared
 * order, to DashboardCards. Only onBack, onOpenReports and onDismissTip have no default among the
 * callbacks. The other callbacks default to empty lambdas.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.auth.AuthViewModel

@Composable
internal fun DashboardContentComposable(
    modifier: Modifier = Modifier,
    viewModel: DashboardViewModel,
    uiState: DashboardUiState,
    navigator: AuthViewModel,
    onBack: () -> Unit,
    onOpenSettings: () -> Unit = {},
    onOpenProfile: () -> Unit = {},
    onLogout: () -> Unit = {},
    onOpenReports: () -> Unit,
    onOpenInventory: () -> Unit = {},
    onOpenSales: () -> Unit = {},
    onOpenCustomers: () -> Unit = {},
    onOpenSuppliers: () -> Unit = {},
    onOpenExpenses: () -> Unit = {},
    onOpenTips: () -> Unit = {},
    onDismissTip: () -> Unit,
    onRetry: () -> Unit = {},
    onRefreshMetrics: () -> Unit = {}
) {
    // The arguments are positional and every callback is () -> Unit, so reordering either
    // parameter list silently swaps handlers without a compile error.
    DashboardCards(
        modifier, viewModel, uiState, navigator, onBack, onOpenSettings, onOpenProfile, 
        onLogout, onOpenReports, onOpenInventory, onOpenSales, onOpenCustomers, 
        onOpenSuppliers, onOpenExpenses, onOpenTips, onDismissTip, onRetry, onRefreshMetrics
    )
}
