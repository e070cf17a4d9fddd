package app.ui.setup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard
import app.ui.settings.ScaleControlCardContent
import app.ui.theme.Dimens

// Escala de la interfaz en la configuración: control, guardar (AppScaleSaver) y su estado
@Composable
fun ConfirmDialog(scale: Double, onScaleChange: (Double) -> Unit, onSave: () -> Unit, isSaving: Boolean, saveSuccess: Boolean) {
    UnifiedCard(Modifier.fillMaxWidth()) {
        ScaleControlCardContent(scale, onScaleChange, onReset = { onScaleChange(1.0) })
        Button(onClick = onSave, enabled = !isSaving, modifier = Modifier.fillMaxWidth().padding(Dimens.cardPadding)) {
            Text(if (isSaving) "Guardando..." else if (saveSuccess) "✓ Escala guardada" else "Guardar escala")
        }
    }
}

/** Vista previa de una categoría (LazyItemContent): icono y nombre sobre su color; un color inválido queda sin fondo. */
@Composable
fun ConfirmDialog(name: String, icon: String, colorHex: String) {
    val color = runCatching { androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(colorHex)) }.getOrNull()
    androidx.compose.material3.AssistChip(
        onClick = {},
        label = { Text("$icon $name") },
        colors = androidx.compose.material3.AssistChipDefaults.assistChipColors(containerColor = color ?: androidx.compose.ui.graphics.Color.Transparent)
    )
}
