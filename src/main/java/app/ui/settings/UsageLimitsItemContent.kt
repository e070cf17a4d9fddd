package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.UsageLimitsItemContent(usageState: State<SetupState>) {
    // Reading usageState.value inside this function limits recomposition to this item when the
    // usage changes. All four values come from the same snapshot of usage.
    UsageLimitCard(
        title = "Productos",
        icon = Icons.Filled.Inventory,
        current = usageState.value.usage.current,
        limit = usageState.value.usage.limit,
        percentage = usageState.value.usage.percentage,
        status = usageState.value.usage.status
    )
}
