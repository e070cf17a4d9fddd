/*
 * Three ways to show a product picture. The first loads an image with Coil's AsyncImage or falls
 * back to an icon. The second only draws an emoji with an accessible description. The third
 * combines both over a coloured background.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import java.io.File

/** Imagen desde una ruta local, un content:// o una URL; sin ruta muestra el ícono, si hay. */
@Composable
fun ProductImage(modifier: Modifier = Modifier, imagePath: String?, contentDescription: String?, placeholderIcon: ImageVector? = null) {
    // Null, empty or blank paths count as missing; if there is also no placeholderIcon, nothing is
    // drawn.
    if (imagePath.isNullOrBlank()) {
        placeholderIcon?.let { Icon(it, contentDescription, modifier) }
        return
    }
    AsyncImage(if (imagePath.startsWith("/")) File(imagePath) else imagePath, contentDescription, modifier, contentScale = ContentScale.Crop)
}

/** Vista previa sin archivo: el emoji de respaldo, descrito por el nombre o, sin él, por la categoría. */
@Composable
fun ProductImage(productName: String?, category: String, modifier: Modifier = Modifier, emojiFallback: String) {
    Box(modifier.semantics { contentDescription = productName ?: category }, contentAlignment = Alignment.Center) {
        Text(emojiFallback, style = MaterialTheme.typography.headlineMedium)
    }
}

/** Imagen de la ruta sobre un fondo de color, ajustada con contentScale; sin ruta muestra el emoji. */
@Composable
fun ProductImage(imagePath: String?, contentDescription: String, modifier: Modifier, contentScale: ContentScale, emojiFallback: String, background: Color) {
    Box(modifier.background(background), contentAlignment = Alignment.Center) {
        // The image gets a bare Modifier, so the size and background stay on the Box and the image
        // is centred inside it.
        if (imagePath.isNullOrBlank()) Text(emojiFallback, style = MaterialTheme.typography.headlineMedium)
        else AsyncImage(if (imagePath.startsWith("/")) File(imagePath) else imagePath, contentDescription, Modifier, contentScale = contentScale)
    }
}
