/*
 * Supplies one shared composable that draws a camera icon centred in whatever space its caller
 * gives it, for the change-logo button.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Objeto singleton para el lambda del botón de cambiar logo de empresa.
 */
internal object EditCompanyLogoIconLambda {
    /**
     * Kept as a single JvmField value, so every caller gets the same lambda instance rather than a
     * new one for each use.
     */
    @JvmField val instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Tinted onPrimary at 18 dp, so the icon contrasts with primary-coloured backgrounds.
            Icon(
                Icons.Filled.CameraAlt,
                contentDescription = "Cambiar logo",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}
