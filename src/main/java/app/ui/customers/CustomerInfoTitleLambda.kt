/*
 * Composable title for the personal-information section, in bold titleLarge text and the theme's
 * onPrimary color, so it reads on a primary-colored background.
 */
package app.ui.customers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

val CustomerInfoTitleLambda: @Composable () -> Unit = {
    Text(
        "👤 Información Personal",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
}
