/*
 * Draws a full-width row of two outlined buttons: one calls onRefresh and the other calls
 * onOpenReports. The class is itself a composable function of LazyItemScope, so the dashboard list
 * can take an instance as item content.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/** Recargar el panel y abrir los reportes; la lista lo deja fuera mientras recarga. */
internal class QuickActionsItem(
    private val onRefresh: () -> Unit,
    private val onOpenReports: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            // A weight of 1f on both buttons gives each one half of the row, minus the spacing.
            OutlinedButton(onClick = onRefresh, modifier = Modifier.weight(1f)) { Text("🔄 Actualizar") }
            OutlinedButton(onClick = onOpenReports, modifier = Modifier.weight(1f)) { Text("📊 Ver reportes") }
        }
    }
}
