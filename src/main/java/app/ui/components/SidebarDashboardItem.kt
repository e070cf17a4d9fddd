/*
 * Renders the sidebar's "Principal" section with a single Dashboard entry whose route is
 * "dashboard". The selected route and the selection callback go straight to Section, which decides
 * the highlighting and handles clicks.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.runtime.Composable

class SidebarDashboardItem(
    private val selectedRoute: String,
    private val onItemSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Section(
            title = "Principal",
            items = listOf(
                NavItem("dashboard", "Dashboard", Icons.Filled.Dashboard, Icons.Filled.Dashboard)
            ),
            selectedRoute = selectedRoute,
            onItemSelected = onItemSelected,
        )
    }
}
