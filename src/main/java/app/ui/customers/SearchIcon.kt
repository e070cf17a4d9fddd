/*
 * Draws the Material search icon with "Buscar" as its accessibility description, tinted
 * onSurfaceVariant like ClearIcon so the two icons match.
 */
package app.ui.customers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun SearchIcon() {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Buscar",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
