/*
 * Renders the inside of a backup button as a row. The backup icon, a gap and a label are always
 * shown. A spinner and its gap come before them only while a backup runs. Reading uiState.value
 * during composition makes the row recompose whenever the held BackupState changes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * Contenido del botón de backup.
 */
internal class BackupButtonContent(
  private val uiState: State<BackupState>
) {
  @Composable
  operator fun RowScope.invoke() {
    // With isBackingUp true the row reads spinner, gap, icon, gap, "Respaldando..."; with false it
    // starts at the icon and ends with "Crear Backup Ahora".
    if (uiState.value.isBackingUp) {
      CircularProgressIndicator(
        modifier = Modifier.size(Dimens.iconSize),
        color = MaterialTheme.colorScheme.onPrimary
      )
      Spacer(Modifier.width(Dimens.iconSpacing))
    }
    Icon(
      Icons.Filled.Backup,
      contentDescription = null,
      modifier = Modifier.size(Dimens.iconSize)
    )
    Spacer(Modifier.width(Dimens.iconSpacing))
    Text(
      text = if (uiState.value.isBackingUp) "Respaldando..." else "Crear Backup Ahora"
    )
  }
}
