/*
 * Shows a full-width row with a title and explanation on the left and a switch on the right, bound
 * to a caller-owned MutableState<Boolean>. The card keeps no state of its own, so the caller holds
 * the flag, and any change recomposes wherever that state is read.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

@Composable
fun ColumnScope.ChatToggleCard(chatEnabled: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch leaves, so a long description
        // wraps instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "💬 Habilitar Chat",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = "Permite que los clientes chateen contigo desde la mini-web",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Switch(
            checked = chatEnabled.value,
            onCheckedChange = { chatEnabled.value = it }
        )
    }
}
