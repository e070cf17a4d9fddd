/*
 * Renders a lazy-list item that shows product usage against its limit as a UsageLimitCard, read
 * from a UsageLimitsUiState State.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.UsageLimitsItemContent(usageState: State<UsageLimitsUiState>) {
    // Reading usageState.value during composition makes this item recompose whenever the State
    // changes. Only the products entry is shown.
    UsageLimitCard(
        title = "Productos",
        icon = Icons.Filled.Inventory,
        used = usageState.value.products.current,
        limit = usageState.value.products.limit,
        percent = usageState.value.products.percentage,
        status = usageState.value.products.status
    )
}
