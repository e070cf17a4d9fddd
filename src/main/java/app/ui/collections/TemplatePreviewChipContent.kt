/*
 * Builds the content of a chip for a template: a colour swatch followed by the template's display
 * name.
 */
package app.ui.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveno.app.domain.model.CollectionWebTemplate

@Composable
fun TemplatePreviewChipContent(backgroundColor: Color, template: CollectionWebTemplate) {
    // Centres the swatch and the text vertically, with 6dp between them.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A 16dp circle filled with the caller's backgroundColor; the template's own colours are
        // not read here.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(backgroundColor, CircleShape)
        )
        // Uses a fixed 12sp font size rather than a theme text style.
        Text(template.displayName, fontSize = 12.sp)
    }
}
