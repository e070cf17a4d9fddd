/*
 * Lays out the backup and restore settings as one lazy, vertically scrolling list. The backup,
 * restore and progress states, the view model and the dialog flag pass straight through to
 * SettingsListContent, which supplies the list's content. This composable only sets the list's
 * size, padding and item spacing.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.SettingsListContent
import app.ui.theme.Dimens

@Composable
fun BackupRestoreContent(
    modifier: Modifier = Modifier,
    backupState: State<BackupState>,
    restoreState: State<RestoreState>,
    progressState: State<BackupProgress>,
    viewModel: BackupViewModel,
    showDialog: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // The paddings stack: first the caller's paddingValues, then horizontal and vertical insets
    // from Dimens on top of them.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = Dimens.paddingLarge)
            .padding(vertical = Dimens.spaceSmall),
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        content = SettingsListContent(
            backupState,
            restoreState,
            progressState,
            viewModel, showDialog
        )
    )
}
