/*
 * Packs four contents into one function object, picked by the kind fixed at construction:
 * dashboard sales cards for 0, two dropdown menu items for 1, a sale-edit top-bar button for 2,
 * and the data-management settings section for any other kind. The untyped primary, secondary and
 * state fields are cast inside invoke to the types each branch expects. A caller must therefore
 * pass values that match the kind, or composition throws ClassCastException.
 */
package app.ui.dashboard

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.navigation.MainScreenActions
import app.navigation.NavigateToSalesEdit
import app.ui.components.ResetAndInvokeAction
import app.ui.inventory.MenuComposables
import app.ui.settings.SettingsItemsContent
import app.ui.settings.settingsSection
import com.elveno.app.domain.model.BusinessMetrics

// One class serves several item, menu and top-bar contents; `kind` picks which one runs.
@Suppress("FunctionNaming")
internal class SwitchableScreenLambda private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val state: Any
) : @Composable (Any) -> Unit {

    /**
     * Always builds kind 2. The destination goes into primary, the controller into secondary and
     * the back-stack State into state, matching the casts in that branch.
     */
    constructor(
        destination: NavDestination?,
        backStackEntry: State<NavBackStackEntry?>,
        navController: NavHostController
    ) : this(2, destination, navController, backStackEntry)

    /**
     * For kind 0, state must be a State<BusinessMetrics>. For kind 1, it must be a
     * MutableState<Boolean>. For any other kind except 2, it must be a third () -> Unit.
     */
    constructor(
        primary: () -> Unit,
        secondary: () -> Unit,
        state: Any,
        kind: Int
    ) : this(kind, primary, secondary, state)

    // Dibuja este contenido como fila de la lista dada
    @Composable
    fun renderItem(scope: Any) = invoke(scope)

    /**
     * The scope argument is never read, so the output depends only on kind and the stored fields.
     */
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Reading the metrics State here makes this branch recompose when new metrics
                // arrive.
                @Suppress("UNCHECKED_CAST")
                val metrics = (state as State<BusinessMetrics>).value
                val addSale = primary as () -> Unit
                val addExpense = secondary as () -> Unit
                DashboardCards.salesCards(
                    totalSales = metrics.totalSales,
                    totalExpenses = metrics.totalExpenses,
                    totalMargin = metrics.grossMargin,
                    marginPercentage = metrics.grossMarginPercent,
                    salesThisMonth = metrics.salesThisMonth,
                    salesLastMonth = metrics.salesLastMonth,
                    salesGrowth = metrics.salesGrowth,
                    expensesThisMonth = metrics.expensesThisMonth,
                    expensesLastMonth = metrics.expensesLastMonth,
                    expenseGrowth = metrics.expenseGrowth,
                    onAddSaleClick = addSale,
                    onAddExpenseClick = addExpense
                )
            }
            1 -> {
                val onFirstItemClick = primary as () -> Unit
                val onSecondItemClick = secondary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val menuState = state as MutableState<Boolean>
                DropdownMenuItem(
                    text = MenuComposables.firstItemText,
                    onClick = remember(onFirstItemClick) {
                        // remember, keyed on the callback, keeps the same action object across
                        // recompositions until the callback changes. The menu's open state and the
                        // index 2 or 3 are passed along with it.
                        ResetAndInvokeAction(onFirstItemClick, menuState, 2)
                    },
                    leadingIcon = MenuComposables.firstItemIcon
                )
                DropdownMenuItem(
                    text = MenuComposables.secondItemText,
                    onClick = remember(onSecondItemClick) {
                        ResetAndInvokeAction(onSecondItemClick, menuState, 3)
                    },
                    leadingIcon = MenuComposables.secondItemIcon
                )
            }
            2 -> {
                val destination = primary as NavDestination?
                if (destination != null) {
                    val route = destination.route
                    // Only sale-detail routes get the edit button. For example, the route
                    // "sales/detail/{saleId}" passes this check.
                    if (route != null && route.startsWith("sales/detail/")) {
                        @Suppress("UNCHECKED_CAST")
                        val argumentSaleId =
                            (state as State<NavBackStackEntry?>).value?.arguments?.getString("saleId")
                        // Falls back to the id taken from the route itself
                        val routeSaleId = destination.route?.removePrefix("sales/detail/") ?: ""
                        // The back-stack argument takes precedence. Without it, the route
                        // remainder is used, and for the pattern route that remainder is the
                        // literal "{saleId}".
                        val saleId = argumentSaleId ?: routeSaleId
                        // Blank ids and the unfilled placeholder are rejected, so the button
                        // appears only when a concrete id, such as "42" from the arguments, is
                        // known.
                        if (saleId.isNotBlank() && saleId != "{saleId}") {
                            IconButton(
                                onClick = NavigateToSalesEdit(secondary as NavHostController, saleId),
                                content = MainScreenActions.iconButtonContent
                            )
                        }
                    }
                }
            }
            else -> {
                val openSales = primary as () -> Unit
                val openExpenses = secondary as () -> Unit
                val openOperation = state as () -> Unit
                // Reached for every kind other than 0, 1 and 2. primary goes to onBackupClick,
                // secondary to onCategoriesClick, and state to onLimitsClick.
                settingsSection(title = "📊 Gestión de Datos") {
                    SettingsItemsContent(
                        onBackupClick = openSales,
                        onCategoriesClick = openExpenses,
                        onLimitsClick = openOperation
                    )
                }
            }
        }
    }
}
