/*
 * Draws the inside of the refresh-statistics button from the usage-limits UI state. While loading,
 * the icon is replaced by a small spinner; the spacer and label are shown in both cases, so the
 * button keeps its layout.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Contenido del botón de actualizar
 */
class RefreshButtonContent(
    private val uiState: State<UsageLimitsUiState>
) {
    @Composable
    fun RowScope.Content() {
        // Reading uiState.value inside the composable subscribes it to that State, so the button
        // redraws when isLoading changes.
        if (uiState.value.isLoading) {
            CircularProgressIndicator(
                Modifier.size(16.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            // No tint is given here, so the icon uses the default content color, while the spinner
            // is set to onPrimary.
            Icon(Icons.Filled.Refresh, null, Modifier.size(18.dp))
        }
        Spacer(Modifier.width(Dimens.iconSpacing))
        Text("Actualizar Estadísticas")
    }
}
