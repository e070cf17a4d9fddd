package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

// Interruptor que refleja checked; cada toque llama a onClick
@Composable
fun ToggleButton(checked: Boolean, onClick: () -> Unit) {
    Switch(checked = checked, onCheckedChange = { onClick() })
}

// Muestra content (con animación) solo mientras visible es verdadero
@Composable
fun ToggleContent(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible) { content() }
}
