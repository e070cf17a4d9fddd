/*
 * Builds the card body where the user picks the visual template for the customer portal. Its only
 * state is templateState, which it shares with the caller. The card row writes that state on tap,
 * and the preview and description below read it back, so one tap updates all three from the same
 * value.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.CollectionWebTemplate
import app.ui.theme.Dimens

/**
 * Keeps no copy of the selection, because the caller owns templateState and sees every change made
 * here.
 */
class WebTemplateSection(
    private val templateState: MutableState<CollectionWebTemplate>,
) {
    /**
     * Declared as an operator on ColumnScope, so a caller inside a Column can invoke this section
     * like a composable call. The inner Column then applies its own padding and spacing.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            Text("🎨 Template para Portal del Cliente", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text("Elige el estilo visual del portal del cliente", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f), border = androidx.compose.foundation.BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))) {
                Text("🤖 Los templates con \"AI\" se generan automáticamente usando la descripción de tu negocio y tu logo.", Modifier.padding(12.dp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
            }
            LazyRow(modifier = Modifier, contentPadding = PaddingValues(horizontal = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Adds one lazy item per enum entry, in declaration order. A card is highlighted
                // when its entry equals the current state, and clicking it stores that entry.
                CollectionWebTemplate.entries.forEach { item { TemplateCard(it, templateState.value == it) { templateState.value = it } } }
            }
            // The preview and the description text both follow whichever template is currently
            // selected, so they change as soon as a card is tapped.
            WebTemplatePreview(templateState.value, Modifier.fillMaxWidth())
            Text(templateState.value.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, fontStyle = FontStyle.Italic)
        }
    }
}
