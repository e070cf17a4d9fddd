/*
 * Builds the placeholder body shown for an empty selection: a large glyph above a muted message,
 * centred in a full-width column padded by the shared screen padding.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * As a ColumnScope extension it can only be invoked inside a Column, but its own nested Column
 * still sets top arrangement and horizontal centring.
 */
val EmptyCollectionContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "\uD83D\uDCE6",
            style = MaterialTheme.typography.displayMedium
        )
        // A fixed 16 dp gap separates the glyph from the message text.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            "No hay productos seleccionados",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium
        )
    }
}
