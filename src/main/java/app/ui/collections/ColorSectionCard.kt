/*
 * Builds a lambda for a collapsible colour section that the caller runs inside a ColumnScope. The
 * caller owns both states, so expansion and the chosen colour live outside this lambda and persist
 * across its recompositions. Clicking the header row flips the expanded flag, and the arrow icon
 * and the animated body both read that flag. The body passes the colour state straight to
 * CollectionColorPicker, which is where any colour edits happen.
 */
package app.ui.collections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Collection

internal fun ColorSectionCard(
    expanded: MutableState<Boolean>,
    selectedColor: MutableState<String>,
    collection: Collection
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is clickable rather than only the icon, so tapping the title also toggles
        // the section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🎨 Color de la Colección", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // The icon and its content description follow the same flag, so when the section is
            // open they show ExpandLess and "Colapsar".
            Icon(
                imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = if (expanded.value) "Colapsar" else "Expandir",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Expanding combines a vertical grow with a fade-in, and collapsing reverses both effects
        // together.
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // The picker receives the shared MutableState itself, not a copy of its value, so
            // colour changes made there become visible to the caller.
            CollectionColorPicker(colorInput = selectedColor, collection = collection)
        }
    }
}
