/*
 * Renders a quick-action card for adding a customer as one lazy-list item, and forwards the click
 * callback given at construction.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal class AddCustomerActionLambda(
    private val onClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The item scope is never read, and the card's title, icon and click come only from this
        // call.
        DashboardCards.quickAction(
            title = "Agregar Cliente",
            icon = Icons.Filled.PersonAdd,
            onClick = onClick
        )
    }
}
