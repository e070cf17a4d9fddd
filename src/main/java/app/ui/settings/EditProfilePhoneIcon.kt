/*
 * Draws a decorative phone icon. instance wraps it as a composable lambda that builds a fresh
 * EditProfilePhoneIcon on every call.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class EditProfilePhoneIcon {
  @Composable
  operator fun invoke() {
    Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
  }

  companion object {
    @JvmField val instance: @Composable () -> Unit = { EditProfilePhoneIcon()() }
  }
}
