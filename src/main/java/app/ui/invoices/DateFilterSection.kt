/*
 * Renders the date filter card: a bold title and a row of four chips that each set the shared
 * filterState string. A chip click builds a FilterSelectionAction with a fixed index and invokes
 * it at once. That action maps the index to the value it writes, so the chip labels and the stored
 * keys are tied together only through these indices.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

/**
 * Sección de filtros por fecha
 */
internal class DateFilterSection(
    private val filterState: MutableState<String>
) {
    /**
     * This is an extension on ColumnScope, so it must be called inside a Column. The body does not
     * use the receiver and opens its own padded Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "📅 Filtros de Fecha",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(12.dp))

            // Each chip gets weight 1f, so the four chips share the row width equally after the
            // 8.dp gaps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Index 18 makes FilterSelectionAction write "TODAY", and index 19 below writes
                // "WEEK". Each click builds a new action object whose only state is the index and
                // the shared filterState.
                BaseComponents.UnifiedChip(
                    text = "Hoy",
                    onClick = { FilterSelectionAction(18, filterState).invoke() },
                    modifier = Modifier.weight(1f)
                )
                BaseComponents.UnifiedChip(
                    text = "7 días",
                    onClick = { FilterSelectionAction(19, filterState).invoke() },
                    modifier = Modifier.weight(1f)
                )
                // Indices 0 and 1 write "MONTH" and "ALL". Indices 20 and 21 write the same
                // strings, so either pair gives the same filter value.
                BaseComponents.UnifiedChip(
                    text = "Mes",
                    onClick = { FilterSelectionAction(0, filterState).invoke() },
                    modifier = Modifier.weight(1f)
                )
                BaseComponents.UnifiedChip(
                    text = "Todo",
                    onClick = { FilterSelectionAction(1, filterState).invoke() },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
