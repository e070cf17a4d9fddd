/*
 * Shows the customer usage-limit card inside a lazy list item. It reads the current usage snapshot
 * from a Compose State, so the card recomposes whenever that state changes.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ClientsItemContent(private val usageState: State<UsageLimitsUiState>) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val usageValue = usageState.value
        UsageLimitCard(
            title = "Clientes",
            icon = Icons.Filled.People,
            used = usageValue.customers.current,
            limit = usageValue.customers.limit,
            percent = usageValue.customers.percentage,
            status = usageValue.customers.status
        )
    }

}
