/*
 * Draws the body of the manual-backup card: a header row with an icon and a bold title, a line of
 * explanation, and a full-width button that calls viewModel.performBackup. It reads uiState.value
 * while composing, so any change to the backup state recomposes the card. The button's enabled
 * flag and its inner content both come from that same state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import app.ui.theme.Dimens

@Composable
private fun ColumnScope.BackupCardContent(
    uiState: State<BackupState>,
    viewModel: BackupViewModel,
) {
    // The primary color is read once and used for both the icon tint and the button's container,
    // so the two always match.
    val primary = AppColors.primary
    Column(
        modifier = androidx.compose.ui.Modifier
            .padding(Dimens.padding),
        verticalArrangement = Arrangement.spacedBy(Dimens.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Backup,
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(Dimens.iconSize),
                tint = primary,
            )
            Text(
                text = "Backup Manual",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = "Crea una copia de seguridad manual de todos tus datos en Firebase.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Both flags must be false for the button to be enabled. For example, isBackingUp = true
        // with isRestoring = false disables it, so a backup cannot be started while another backup
        // or a restore is running.
        val createEnabled = !uiState.value.isBackingUp && !uiState.value.isRestoring
        // The button's content is not written inline. It comes from the object that
        // BackupButtonContent builds from uiState, and it is run through invoke inside a with
        // block, so the label follows the same state as createEnabled.
        Button(
            onClick = viewModel::performBackup,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            enabled = createEnabled,
            colors = ButtonDefaults.buttonColors(containerColor = primary),
            content = { with(BackupButtonContent(uiState = uiState)) { invoke() } },
        )
    }
}
