package app.ui.collections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Los contenidos de ScreenLambdas que llaman los archivos Kotlin (ScreenLambdas.java queda fuera:
 * sus demás cuerpos no los lee nadie).
 */
object ScreenLambdas {
    /** Contenido de la muestra de color de ColorPickerCardLambda: el color es el fondo, sin más. */
    val colorPreviewContent: @Composable () -> Unit = {}

    /** Etiqueta del botón de ColorPickerCardLambda. */
    val colorPickerButtonContent: @Composable RowScope.() -> Unit = { Text("Asignar automáticamente") }

    /** Etiqueta del botón que guarda el producto en el diálogo de CollectionItemEditDialog (ActionButtonContent kind 0). */
    val screenLambdaAl: @Composable RowScope.() -> Unit = { Text("Guardar") }
}
