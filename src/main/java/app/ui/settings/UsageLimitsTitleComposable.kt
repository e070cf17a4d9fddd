/*
 * Draws the bold "Uso Actual" heading in the titleLarge style with the theme's vertical title
 * padding; as a private object, it can only be called from this file.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

private object UsageLimitsTitleComposable {
    @Composable
    operator fun invoke() {
        Text(
            text = "Uso Actual",
            modifier = Modifier.padding(vertical = Dimens.titleVerticalPadding),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
