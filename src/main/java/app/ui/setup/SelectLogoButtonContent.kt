/*
 * Supplies the inside of a logo-selection button: an image icon sized by the shared button icon
 * dimension, an 8 dp gap, then the label, which is the continue button's layout with the icon
 * placed first.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.UiDimens

/**
 * Stateless object whose Content is a RowScope extension, so it can only be called inside a
 * RowScope such as a button's content lambda.
 */
object SelectLogoButtonContent {
    /** Botón para seleccionar logo */
    @Composable
    fun RowScope.Content() {
        Icon(
            Icons.Filled.Image,
            contentDescription = "Seleccionar logo",
            modifier = Modifier.size(UiDimens.buttonIconSize)
        )
        // Uses the same 8 dp gap as the continue button.
        Spacer(Modifier.width(8.dp))
        Text("Seleccionar logo")
    }
}
