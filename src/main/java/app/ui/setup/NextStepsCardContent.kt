/*
 * Shows the next things to do after setup as a padded column. It holds a bold heading, then three
 * rows built by SetupStepRows, each with an emoji, a title and a description. Spacing comes from
 * the column's arrangement, plus extra bottom padding on the heading.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.setup.AppSpacing

internal object NextStepsCardContent {
    @Composable
    fun ColumnScope.Content() {
        // spacedBy puts 16 dp between each pair of children, so the heading ends up 8 dp of
        // padding plus 16 dp, 24 dp in all, above the first row.
        Column(
            modifier = Modifier.padding(AppSpacing.UiDimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Próximos pasos:",
                modifier = Modifier.padding(bottom = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Rows appear in the order they are called here, so adding or reordering steps only
            // means editing these lines.
            SetupStepRows.setupStepRow("📦", "Agregar productos", "Comienza agregando tus productos al inventario")
            SetupStepRows.setupStepRow("💰", "Registrar ventas", "Registra tus primeras ventas")
            SetupStepRows.setupStepRow("📊", "Ver estadísticas", "Revisa el dashboard para ver el rendimiento")
        }
    }
}
