/*
 * Draws a 20 dp phone icon with the Spanish screen-reader label "Llamar", tinted with the app's
 * call-icon colour.
 */
package app.ui.customers

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun CallIconComposable() { Icon(Icons.Filled.Phone, contentDescription = "Llamar", modifier = Modifier.size(20.dp), tint = AppColors.callIconTint) }
