/*
 * Draws the label of an add button inside a row: a 16 dp plus icon, a 4 dp gap, and the caption
 * "Agregar" on one line in the theme's small label style.
 */
package app.ui.collections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable fun RowScope.AddButtonLabelLambda() {
                                // The icon has a null content description, so accessibility
                                // services announce only the caption beside it.
                                Icon(
                                    imageVector = Icons.Filled.Add,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                )
                                Spacer(Modifier.width(4.dp))
                                Text("Agregar", maxLines = 1, style = MaterialTheme.typography.labelSmall)
                            }
