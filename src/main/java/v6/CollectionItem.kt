/*
 * Draws one row of a collection list. Tapping the row runs onClick and the close icon runs
 * onRemove, and enabled switches both off together.
 */
package v6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Elemento de un cobro: tocarlo lo abre, la X lo quita (si está habilitado)
@Composable
fun CollectionItem(onRemove: () -> Unit, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // fillMaxWidth comes before clickable, so the whole width reacts to taps; the label's
    // weight(1f) pushes the icon to the row's end.
    Row(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Ver elemento", Modifier.weight(1f))
        IconButton(onClick = onRemove, enabled = enabled) { Icon(Icons.Filled.Close, "Quitar") }
    }
}
