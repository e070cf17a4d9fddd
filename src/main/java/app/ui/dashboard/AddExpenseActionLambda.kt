/*
 * Renders a quick-action card for adding an expense as one lazy-list item, and forwards the click
 * callback given at construction.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal class AddExpenseActionLambda(
    private val onClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The auto-mirrored receipt icon is flipped by Compose in right-to-left layouts, and the
        // scope argument is ignored.
        DashboardCards.quickAction(
            title = "Agregar Gasto",
            icon = Icons.AutoMirrored.Filled.ReceiptLong,
            onClick = onClick
        )
    }
}
