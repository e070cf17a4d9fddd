package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Barra inferior fija con el botón principal de la pantalla
@Composable
fun fixedBottomBar(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) {
    Surface(modifier = modifier.fillMaxWidth(), tonalElevation = 3.dp) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            if (icon != null) { Icon(icon, contentDescription = null); Spacer(Modifier.width(8.dp)) }
            Text(label)
        }
    }
}
