/*
 * Shares one composable lambda that draws the filled Person icon, leaving its content description
 * null.
 */
package app.ui.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object PersonIconSingleton {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Person, contentDescription = null)
    }
}
