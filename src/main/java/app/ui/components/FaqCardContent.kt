/*
 * Draws one FAQ entry as a padded column: a header row holding the bold question and a toggle icon
 * button, then the answer, shown only while the expanded state is true. The caller owns that
 * MutableState, so the card keeps no state of its own and recomposes whenever the value flips.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.FaqCardContent(
    item: FaqItem,
    expanded: MutableState<Boolean>,
) {
    Column(modifier = Modifier.Companion.fillMaxWidth().padding(16.dp)) {
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the question all the row width the icon button leaves free, so long
            // questions wrap instead of crowding the button out.
            Text(
                item.question,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Companion.Bold,
                modifier = Modifier.Companion.weight(1f)
            )
            // Each tap inverts the flag; for example, false becomes true and the answer appears on
            // the next recomposition.
            IconButton(onClick = { expanded.value = !expanded.value }) {
                ExpandIconContent(expanded)()
            }
        }
        if (expanded.value) {
            Spacer(Modifier.Companion.height(8.dp))
            Text(
                item.answer,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
