/*
 * Holds a reusable composable that draws an 18 dp vertical-dots icon tinted with the theme's
 * primary color and labeled for accessibility as invoice options.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val MoreOptionsIconLambda: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.MoreVert,
          contentDescription = "Opciones de factura",
          modifier = Modifier.size(18.dp),
          tint = MaterialTheme.colorScheme.primary)
  }
