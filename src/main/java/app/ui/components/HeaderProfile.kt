/*
 * Shows a header inside a card that uses the theme's surface color and 2 dp elevation; the icon,
 * title and nullable subtitle go straight to HeaderProfileContent.
 */
package app.ui.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HeaderProfile(
    title: String,
    subtitle: String?,
    icon: String = "👤",
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the card itself.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        HeaderProfileContent(icon, title, subtitle)
    }
}
