/*
 * Shows a percentage as plain text inside a full-width card that runs onClick when tapped.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun UsageCardContent(
    percentage: Double,
    onValueChange: (Double) -> Unit,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // toString gives the raw Double with no rounding or percent sign, so 42.5 shows as
            // 42.5 and 42 shows as 42.0.
            Text(percentage.toString())
        }
    }
}
