/*
 * Draws the body of an export dialog: a row of format chips, then a list of checkable data options
 * under a select-all row. It keeps no state of its own. The current format and the selected keys
 * come in as parameters, and clicks only report through onFormatChange or onOptionToggle, so the
 * caller must update its state before anything on screen changes.
 */
package app.reports.export

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ExportDialogBody(format: String, onFormatChange: (String) -> Unit, options: List<Pair<String, String>>, onOptionToggle: (String) -> Unit, selectedOptions: Set<String>) { Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        Text("Formato:", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) { listOf("CSV", "PDF", "Excel").forEach { fmt ->
                FilterChip(selected = format == fmt, onClick = { onFormatChange(fmt) }, label = { Text(fmt) })
            } }
        HorizontalDivider()
        Text("Datos a exportar:", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            // Select-all works by toggling single keys. When every option is selected it toggles
            // each selected key; otherwise it toggles each unselected one. With a callback that
            // flips membership, options a, b, c and selection {a} become {a, b, c}.
            Row(modifier = Modifier.fillMaxWidth().clickable { if (selectedOptions.size == options.size) options.forEach { (key, _) -> if (key in selectedOptions) onOptionToggle(key) } else options.forEach { (key, _) -> if (key !in selectedOptions) onOptionToggle(key) } }, verticalAlignment = Alignment.CenterVertically) {
                // With an empty options list both sizes are zero, so this box shows checked and
                // clicking it calls nothing.
                Checkbox(checked = selectedOptions.size == options.size, onCheckedChange = { if (it) options.forEach { (key, _) -> if (key !in selectedOptions) onOptionToggle(key) } else options.forEach { (key, _) -> if (key in selectedOptions) onOptionToggle(key) } })
                Text("🎯 Seleccionar Todo", modifier = Modifier.padding(start = 8.dp))
            }
            HorizontalDivider()
            options.forEach { (key, label) ->
                Row(modifier = Modifier.fillMaxWidth().clickable { onOptionToggle(key) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = key in selectedOptions, onCheckedChange = { onOptionToggle(key) })
                    Text("$label $key", modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    } }
