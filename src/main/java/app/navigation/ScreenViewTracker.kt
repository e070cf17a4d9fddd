/*
 * Turns the current navigation destination's route into a screen name and logs it as a screen_view
 * analytics event, and a null destination or null route logs nothing.
 */
package app.navigation

import androidx.navigation.NavDestination
import app.analytics.AnalyticsHelper

internal class ScreenViewTracker(
    private val destination: NavDestination?,
    private val screenTrackingHolder: ScreenTrackingHolder
) {
    suspend fun track() {
        val currentRoute = destination?.route

        currentRoute?.let { route ->
            val screenName = when {
                // Branches are tried in order, with exact routes first. For example,
                // product/detail/{productId} becomes ProductDetail, while settings/ui-scale
                // matches nothing and is logged as the raw route.
                route == "dashboard" -> "Dashboard"
                route == "inventory" -> "Inventory"
                route == "sales" -> "Sales"
                route == "expenses" -> "Expenses"
                route == "customers" -> "Customers"
                route == "collections" -> "Collections"
                route == "invoices" -> "Invoices"
                route == "reports" -> "Reports"
                route == "tools" -> "Tools"
                // The prefixes end in a slash, so top-level routes such as sales match only their
                // exact branch above.
                route.startsWith("product/") -> "ProductDetail"
                route.startsWith("sales/") -> "SalesDetail"
                route.startsWith("expenses/") -> "ExpensesDetail"
                route.startsWith("customers/") -> "CustomersDetail"
                route.startsWith("collections/") -> "CollectionsDetail"
                route.startsWith("invoices/") -> "InvoicesDetail"
                route.startsWith("tools/") -> "ToolsDetail"
                else -> route
            }

            // Registrar el evento en Analytics
            AnalyticsHelper.logEvent(
                eventName = "screen_view",
                params = mapOf("screen_name" to screenName)
            )
        }
    }
}
