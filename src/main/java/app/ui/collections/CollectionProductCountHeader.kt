/*
 * Draws one full-width header row with a bold title and the collection's product count, shown
 * larger in the accent color.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * The ColumnScope receiver means this can only be called inside a Column.
 */
@Composable
fun ColumnScope.CollectionProductCountHeader(itemCount: Int) {
    // SpaceBetween pushes the title and the count to opposite edges, both centered vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "📦 Productos en la colección",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        // Only a count of exactly 1 takes the singular word, so 0 shows "0 productos" and 1 shows
        // "1 producto".
        Text(
            text = "$itemCount ${if (itemCount == 1) "producto" else "productos"}",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = AppColors.accent
        )
    }
}
