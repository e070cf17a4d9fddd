package app.ui.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

/**
 * Builds the backup and restore list as a LazyListScope extension, so callers pass an instance
 * wherever a list content lambda is expected.
 */
class BackupRestoreListContent(private val context: Context, private val onBackupClick: () -> Unit, private val onRestoreClick: () -> Unit, private val scale: State<Double>, private val onShareClick: () -> Unit, private val onImportClick: () -> Unit, private val onResetClick: () -> Unit, private val onClearCacheClick: () -> Unit, private val progressState: State<Boolean>, private val messageState: State<String?>, private val successState: State<Boolean>, private val errorState: State<Boolean>, private val backupViewModel: app.ui.settings.SettingsActions, private val onDone: () -> Unit) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope): Unit {
        val scope = it
        scope.item { BackupCardContent(context = context, onBackupClick = onBackupClick, onRestoreClick = onRestoreClick, scaleState = scale) }
        // Renders into the outer scope from inside an item, so its rows attach to the list rather
        // than to this item.
        scope.item { app.ui.dashboard.SwitchableScreenLambda(onShareClick, onImportClick, onResetClick, 3).renderItem(scope) }
        scope.item { app.ui.inventory.SectionItemContent(kind = 1, onAction = onClearCacheClick) }
        // Only this item has a stable key, so the export feedback row keeps its state when the
        // rows above it change.
        scope.item(key = "export_feedback") { SettingsUploadItem(isExporting = progressState, exportMessage = messageState, exportSuccess = successState, exportError = errorState, context = context, viewModel = backupViewModel) }
        scope.item { app.ui.dashboard.ScreenSectionLambda(backupViewModel, onDone, 3)(this) }
        scope.item { MiscLambdas.errorLambda.invoke(currentComposer, 0) }
        // Items are appended in call order, which fixes their on-screen order.
        return Unit
    }
}
