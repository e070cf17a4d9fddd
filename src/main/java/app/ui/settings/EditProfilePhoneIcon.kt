package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The icon is decorative: contentDescription is null, so accessibility services skip it.
 */
private class EditProfilePhoneIcon {
  @Composable
  operator fun invoke() {
    Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
  }

  companion object {
    val instance = EditProfilePhoneIcon()
  }
}
