package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.UnifiedTextField

/** Campo de texto común del formulario de factura. */
@Composable
fun UnifiedField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) =
    UnifiedTextField(value, onValueChange, label, modifier)

/** Campo de solo lectura (montos calculados). */
@Composable
fun UnifiedNeutralInput(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) =
    androidx.compose.material3.OutlinedTextField(value, onValueChange, modifier, readOnly = true, label = { androidx.compose.material3.Text(label) })
