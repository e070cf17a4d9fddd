/*
 * Renders the empty-inventory screen: a column stacks a circular badge, a bold headline, a muted
 * explanation and a full-width gradient button, spaced by values from Dimens. The only input,
 * onClick, is wired to the button's clickable modifier, so the caller decides what tapping it
 * does. The composable holds no state of its own.
 */
package app.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Contenido del empty state cuando no hay productos
 */
@Composable
internal fun EmptyInventoryContent(
    onClick: () -> Unit
) {
    // Arrangement.Top keeps the block at the top rather than centering it vertically, while
    // fillMaxWidth plus CenterHorizontally centers every child within the padded width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 160.dp circle is a fixed size, not taken from Dimens, and its background is drawn
        // behind the glyph so the glyph sits on the primaryContainer disk.
        Box(
            modifier = Modifier
                .size(160.dp)
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The two escapes form one UTF-16 surrogate pair, so they render as a single glyph.
            Text(
                text = "\uD83D\uDCE6",
                style = MaterialTheme.typography.headlineMedium
            )
        }

        // sectionSpacing separates the major blocks, while itemSpacing separates closely related
        // elements.
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        Text(
            text = "\u00a1Tu inventario est\u00e1 vac\u00edo!",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(Dimens.itemSpacing))

        // The onSurfaceVariant color makes this secondary message less prominent than the headline
        // above it.
        Text(
            text = "Agrega tu primer producto para comenzar a gestionar tu negocio",
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        // Botón Agregar Producto
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.buttonHeight)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.secondary
                        )
                    ),
                    shape = Dimens.buttonShape
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The whole gradient Box is the tap target, and this Row only groups the icon and
            // label so they stay centered together.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The null contentDescription marks the icon as decorative, leaving the label text
                // to describe the button for accessibility.
                Icon(
                    Icons.Filled.Add,
                    null,
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.width(Dimens.itemSpacing))
                // maxLines = 1 with an ellipsis keeps the label from wrapping past buttonHeight on
                // narrow widths, and onPrimary matches the icon tint against the gradient.
                Text(
                    text = "\uD83D\uDCE6 Agregar Primer Producto",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
