/*
 * Supplies row content for a photo picker: a camera icon sized from AppSpacing.UiDimens.iconSize,
 * then a gap, then a label matching the icon's content description.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.setup.AppSpacing

object CameraButtonLambda {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        Icon(
            Icons.Filled.CameraAlt,
            contentDescription = "Seleccionar foto",
            modifier = Modifier.size(AppSpacing.UiDimens.iconSize)
        )
        // A fixed 8 dp width gap, so the label sits to the right of the icon when placed inside a
        // row.
        Spacer(Modifier.width(8.dp))
        Text("Seleccionar foto")
    }
}
