/*
 * Draws the bold titleLarge heading for the quick-actions section of the dashboard list, as a
 * stateless object used through its LazyItemScope invoke operator.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

internal object QuickActionsTitleItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Bottom padding of Dimens.titleSpacing separates the heading from the next item.
        Text(
            text = "🚀 Accesos Rápidos",
            modifier = Modifier.padding(bottom = Dimens.titleSpacing),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
