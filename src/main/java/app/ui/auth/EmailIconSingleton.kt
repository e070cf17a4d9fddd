/*
 * Holds one shared composable lambda that draws the filled Email icon without any content
 * description.
 */
package app.ui.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object EmailIconSingleton {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Email, contentDescription = null)
    }
}
