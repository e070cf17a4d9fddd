package app.ui.collections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/** Fila de colores de ColorPickerCardLambda: cada color de la paleta; tocarlo lo guarda en [state] como #RRGGBB. */
internal fun RecentCollectionsRow(state: MutableState<String>): LazyListScope.() -> Unit = {
    items(CategoryRowCard.items) { color ->
        val hex = String.format("#%06X", color.toArgb() and 0xFFFFFF)
        Surface(
            onClick = { state.value = hex },
            modifier = Modifier.size(36.dp),
            shape = CircleShape,
            color = color,
            border = if (state.value.equals(hex, ignoreCase = true)) BorderStroke(3.dp, MaterialTheme.colorScheme.onSurface) else null
        ) {}
    }
}

/** Botón de ColorPickerCardLambda: deja el color vacío para que se asigne automáticamente. */
internal fun colorPickerOnClick(state: MutableState<String>): () -> Unit = { state.value = "" }
