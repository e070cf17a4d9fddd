package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File

/** Imagen desde una ruta local, un content:// o una URL; sin ruta muestra el ícono, si hay. */
@Composable
fun ProductImage(modifier: Modifier = Modifier, imagePath: String?, contentDescription: String?, placeholderIcon: ImageVector? = null) {
    if (imagePath.isNullOrBlank()) {
        placeholderIcon?.let { Icon(it, contentDescription, modifier) }
        return
    }
    AsyncImage(if (imagePath.startsWith("/")) File(imagePath) else imagePath, contentDescription, modifier, contentScale = ContentScale.Crop)
}
