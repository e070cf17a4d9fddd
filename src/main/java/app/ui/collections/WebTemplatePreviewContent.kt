/*
 * Lets the user pick a visual style for the customer portal and previews it. Two caller-owned
 * states drive the screen: selectedLink chooses between an info section and a loading placeholder,
 * and selectedTemplate is read to highlight cards, render the preview and show the description.
 * Tapping a card writes to selectedTemplate, and the resulting recomposition updates the
 * highlight, preview and description together. It must be called inside an
 * AnimatedVisibilityScope, as its receiver requires.
 */
package app.ui.collections

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.Customer

/**
 * Selection goes straight into the caller's state, so the caller sees the chosen template without
 * any callback.
 */
@Composable
private fun AnimatedVisibilityScope.WebTemplatePreviewContent(
    selectedTemplate: MutableState<CollectionWebTemplate>,
    selectedLink: MutableState<String?>,
    customer: Customer?,
) {
    // Children are stacked with Dimens.spacing between each, so hint, status surface, card row,
    // preview and description are evenly spaced.
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
        Text(
            text = "Elige el estilo visual del portal del cliente",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Only shown once the link is available
        if (selectedLink.value != null) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))
            ) {
                // Rendered only while selectedLink is non-null; if it becomes null again, the
                // placeholder returns on the next recomposition.
                GlobalTemplateInfoSection()
            }
        } else {
            // Show placeholder when link is not ready
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            ) {
                Row(
                    modifier = Modifier.padding(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
                ) {
                    // A 20 dp spinner with a 2 dp stroke keeps the placeholder row compact beside
                    // its status text.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = "Preparando el portal del cliente...",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // Scrolls horizontally so any number of templates fits; the 4 dp side padding keeps the
        // first and last cards off the edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Iterates over every enum constant in declaration order, so adding a constant to
            // CollectionWebTemplate adds a card with no change here.
            items(CollectionWebTemplate.entries) { tmpl ->
                val sel = selectedTemplate.value == tmpl
                // The selection shows in three ways: a primary border, a tinted background and 2
                // dp elevation when sel is true, and an outline border with a plain surface
                // otherwise.
                val borderColor = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                val bg = if (sel) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f) else MaterialTheme.colorScheme.surface
                
                // Each card is fixed at 120 dp wide; tapping sets selectedTemplate, which
                // recomposes this row and the preview below.
                Surface(
                    modifier = Modifier
                        .width(120.dp)
                        .clickable { selectedTemplate.value = tmpl },
                    shape = RoundedCornerShape(12.dp),
                    tonalElevation = if (sel) 2.dp else 0.dp,
                    border = BorderStroke(1.dp, borderColor),
                    color = bg
                ) {
                }
            }
        }
        
        // Show the embedded content for the selected template
        WebTemplatePreview(template = selectedTemplate.value, modifier = Modifier.fillMaxWidth())
        
        // Show description of the selected template
        Text(
            text = selectedTemplate.value.description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontStyle = FontStyle.Italic
        )
    }
}
