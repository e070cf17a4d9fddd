/*
 * Lays out the product photo section as one column: a bold heading, a square preview card centered
 * horizontally, and a row with a gallery button and a camera button. It keeps no state of its own.
 * The photo URI and preview states go straight to ProductPhotoPreviewContent. Each button's click
 * handler is built by PermissionRequestAction from a launcher and an integer, 0 for the gallery
 * button and 2 for the camera button.
 */
package app.ui.inventory

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.activity.compose.ManagedActivityResultLauncher
import app.ui.theme.Dimens
import app.ui.theme.UnifiedOutlinedButton

/**
 * Sección de foto de producto.
 * Contiene el preview de imagen, y botones Galería/Cámara.
 */
@Suppress("FunctionName")
@Composable
fun ProductPhotoFormContent(
    photoUri: MutableState<*>,
    previewState: MutableState<*>,
    galleryLauncher: ManagedActivityResultLauncher<Any, *>,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Any, *>,
    cameraFile: ManagedActivityResultLauncher<Any, *>,
    pendingState: MutableState<*>,
    pendingFlag: MutableState<*>,
) = Column(
    modifier = Modifier.padding(Dimens.cardPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Etiqueta de sección
    Text(
        text = "📸 Imagen del Producto",
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold
    )
    // The two 12dp spacers give the same gap above and below the preview card, so the card sits
    // evenly between the heading and the buttons.
    Spacer(Modifier.height(12.dp))

    // Vista previa de la imagen
    Card(
        modifier = Modifier
            .fillMaxWidth(0.6f)
            .aspectRatio(1f)
            .align(Alignment.CenterHorizontally),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The surrounding card takes 60% of the column's inner width, and aspectRatio(1f) makes
        // its height match. A 300dp-wide column gives a 180dp by 180dp card, and the preview is
        // drawn inside it from the caller's photo and preview states.
        ProductPhotoPreviewContent(photoUri, previewState)
    }
    // Inside the row, weight(1f) on each button splits the width left after the 8dp gap equally,
    // whatever the label lengths. A 308dp row gives each button 150dp.
    Spacer(Modifier.height(12.dp))

    // Botones Galería y Cámara
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Botón Galería
        UnifiedOutlinedButton(
                text = "🖼️ Galería",
                onClick = PermissionRequestAction(galleryLauncher, 0),
                modifier = Modifier.weight(1f)
            )

        // Botón Cámara
        UnifiedOutlinedButton(
                text = "📷 Cámara",
                onClick = PermissionRequestAction(cameraFile, 2),
                modifier = Modifier.weight(1f)
            )
    }
}
