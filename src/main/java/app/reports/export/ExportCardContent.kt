/*
 * Provides the content of an export card as a composable lambda stored in a value, so it can be
 * passed to any slot that expects column-scoped content. It draws one full-width padded row with a
 * bold title and a short description stacked on the left and a download icon on the right.
 */
package app.reports.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

internal object ExportCardContent {
    val instance: @Composable ColumnScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(Dimens.cardPadding), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives this text column all the width the icon does not use, which keeps the
            // icon against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("📊 Exportar Reporte", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
                Text("Exporta tus datos en CSV, PDF o Excel", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Icon(Icons.Default.Download, contentDescription = "Exportar", tint = MaterialTheme.colorScheme.primary)
        }
    }
}
