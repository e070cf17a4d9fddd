package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.fixedBottomBar

// Botón de acción fijo al pie de la pantalla
@Composable
fun ActionFooterButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) =
    fixedBottomBar(label = text, onClick = { if (enabled) onClick() }, modifier = modifier, icon = icon)
