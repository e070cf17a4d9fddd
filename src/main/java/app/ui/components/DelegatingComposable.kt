/*
 * Puts three screens behind one no-argument composable, choosing which one to render from variant
 * and casting the stored arguments to the types that screen expects.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.common.CustomersScreen
import app.ui.customers.CustomerViewModel
import app.ui.inventory.ModernCategoryFilters

internal class DelegatingComposable(
    private val param1: Any?,
    private val arg2: (Any?) -> Unit,
    private val arg3: Any?,
    private val changed: Int,
    private val variant: Int
) : @Composable () -> Unit {

    /**
     * The casts are unchecked at compile time, so a stored argument of the wrong class fails with
     * ClassCastException when invoked. Any variant other than 0 or 1 renders CustomersScreen.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Determine which composable to delegate to
        when (variant) {
            0 -> ModernProductFilters(
                param1 as String,
                arg2,
                arg3 as @Composable () -> Unit
            )
            1 -> ModernCategoryFilters(
                param1 as String,
                arg2,
                arg3 as List<String>
            )
            else -> CustomersScreen(
                param1 as () -> Unit,
                arg2,
                arg3 as CustomerViewModel
            )
        }
    }
}
