/*
 * Shows a settings row with a tune icon, a title and a note on the 0.85x to 1.15x range, handing
 * onValueChange to SettingsOption.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable

class ScaleSettingItem(private val onValueChange: () -> Unit) {
    @Composable
    operator fun invoke() {
        SettingsOption(
            Icons.Filled.Tune,
            "📏 Escala de la Interfaz",
            "Ajusta el tamaño de la UI para tu preferencia (0.85x - 1.15x)",
            onValueChange,
        )
    }
}
