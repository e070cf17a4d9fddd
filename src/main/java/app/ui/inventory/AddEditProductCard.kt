/*
 * Shows a preview image for the product being added or edited. It reads the name and category from
 * mutable state during composition, so the preview recomposes as the user types.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.ui.components.ProductImage

// ============================================================================
// 🃏 CARD PARA AÑADIR/EDITAR PRODUCTO
// ============================================================================

@Composable
internal fun AddEditProductCard(
    nameState: MutableState<String>,
    categoryState: MutableState<String>,
) {
    // Fills the available space, leaving a 4dp margin, and centres the image inside it.
    Box(modifier = Modifier.fillMaxSize().padding(4.dp), contentAlignment = Alignment.Center) {
        // A blank name such as "  " is passed as null, and a blank category becomes "Producto".
        // This gives the image a default category before the user enters one.
        ProductImage(
            productName = nameState.value.ifBlank { null },
            category = categoryState.value.ifBlank { "Producto" },
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
            emojiFallback = "📦",
        )
    }
}
