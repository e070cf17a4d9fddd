/*
 * Renders a full-width row inside a column, with a bold fixed title on the left and the product
 * count in the highlight color on the right, pushed apart by SpaceBetween.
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

@Composable
internal fun ColumnScope.CollectionProductCountContent(productCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "📦 Productos en la colección",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        // Uses the singular only for exactly 1: 1 gives "1 producto", while 0 and 3 give "0
        // productos" and "3 productos", and negative counts also take the plural.
        Text(
            text = productCount.let { count -> "$count ${if (count == 1) "producto" else "productos"}" },
            color = AppColors.highlight,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
