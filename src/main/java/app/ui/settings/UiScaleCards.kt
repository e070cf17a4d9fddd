/*
 * Provides the content of two scale cards. Both are placed inside a card's column scope. The
 * control card shows the current scale to two decimals, a slider limited to 0.85–1.15 and a reset
 * button. Changes and the reset are handed to the caller, which stores them. The tips card lists
 * three fixed hints.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimens

// Control deslizante de la escala (0.85x - 1.15x) con restablecer
@Composable
internal fun ColumnScope.ScaleControlCardContent(scale: Double, onScaleChange: (Double) -> Unit, onReset: () -> Unit) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Escala actual", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // String.format uses the default locale, so some locales show a comma, for example
            // "1,05x".
            Text(String.format("%.2fx", scale), fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        }
        // steps = 5 adds five stops between the ends, giving seven positions: 0.85, 0.90, 0.95,
        // 1.00, 1.05, 1.10 and 1.15. Rounding to hundredths removes float noise, so 0.9000001f
        // becomes Math.round(90.00001f) = 90, which is 0.9.
        Slider(value = scale.toFloat(), onValueChange = { onScaleChange(Math.round(it * 100) / 100.0) }, valueRange = 0.85f..1.15f, steps = 5)
        // The button only calls onReset, and the caller decides that reset means 1.0.
        OutlinedButton(onClick = onReset, modifier = Modifier.fillMaxWidth()) { Text("Restablecer (1.00x)") }
    }
}

@Composable
internal fun ScaleTipsCardContent() {
    // The tips are fixed strings with a bullet added in front, and they do not depend on the
    // current scale.
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text("💡 Consejos", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        listOf("Usa una escala menor para ver más información en pantalla.",
            "Usa una escala mayor si te cuesta leer los textos.",
            "El cambio se aplica a toda la aplicación.").forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
    }
}
