/*
 * Draws the label row of a restore button from a BackupState held in a Compose State: while
 * isRestoring is true, a small progress spinner and a spacer come before the restore icon, and the
 * text switches from the idle prompt to a restoring message.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * ✨ CONTENIDO DEL BOTÓN DE RESTAURACIÓN
 */
@Composable
fun RowScope.RestoreButtonContent(restoreState: State<BackupState>) {
    // Reading restoreState.value here subscribes this composable to the state, so it recomposes
    // whenever the restoring flag changes.
    if (restoreState.value.isRestoring) {
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.iconSize),
            color = MaterialTheme.colorScheme.onSecondary
        )
        Spacer(modifier = Modifier.width(Dimens.iconSpacing))
    }
    Icon(
        Icons.Default.Restore,
        contentDescription = null,
        modifier = Modifier.size(Dimens.iconSize)
    )
    Spacer(modifier = Modifier.width(Dimens.iconSpacing))
    Text(
        text = if (restoreState.value.isRestoring) "Restaurando..." else "Restaurar desde Firebase"
    )
}
