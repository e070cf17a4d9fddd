/*
 * Shows a template's display name as small primary-coloured label text, with padding taken from
 * shared dimension constants.
 */
package app.ui.collections

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import com.elveno.app.domain.model.CollectionWebTemplate

@Composable
fun TemplateLabelContent(template: CollectionWebTemplate) {
    // Both padding values come from Dimens, so they are changed there, not here.
    Text(
        text = template.displayName,
        modifier = Modifier.padding(horizontal = Dimens.labelPaddingHorizontal, vertical = Dimens.labelPaddingVertical),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelSmall
    )
}
