/*
 * Draws a decorative email icon. instance wraps it as a composable lambda that builds a fresh
 * EditProfileEmailIcon on every call.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class EditProfileEmailIcon {
  @Composable
  operator fun invoke() {
    Icon(imageVector = Icons.Filled.Email, contentDescription = null)
  }

  companion object {
    @JvmField val instance: @Composable () -> Unit = { EditProfileEmailIcon()() }
  }
}
