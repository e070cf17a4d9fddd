/*
 * Draws the filter-list icon and colours it by whether a filter is set, reading the shared
 * filterState so the icon recomposes whenever that value changes.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class FilterIconContent(
    private val filterState: MutableState<String?>
) {
    @Composable operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.FilterList,
            contentDescription = "Filtros",
            tint = if (filterState.value != null) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
