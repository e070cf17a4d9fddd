/*
 * Supplies settings-screen list content by emitting, in fixed order, six lazy items built from
 * shared State values and callbacks passed at construction.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

/**
 * Builds the Configuración list (account and company, data management, personalisation, the
 * export/import result, logout) as a LazyListScope extension, so callers pass an instance
 * wherever a list content lambda is expected.
 */
class BackupRestoreListContent(private val context: Context, private val onEditProfileClick: () -> Unit, private val onEditCompanyClick: () -> Unit, private val userState: State<*>, private val onBackupClick: () -> Unit, private val onCategoriesClick: () -> Unit, private val onLimitsClick: () -> Unit, private val onUiScaleClick: () -> Unit, private val isLoading: State<Boolean>, private val progressMessage: State<String>, private val statusText: State<String?>, private val fileUri: State<Uri?>, private val actions: app.ui.settings.SettingsActions, private val onLogoutClick: () -> Unit) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope): Unit {
        val scope = it
        // Only the user State object is handed on, so reading its value is left to
        // BackupCardContent.
        scope.item { BackupCardContent(context, onEditProfileClick, onEditCompanyClick, userState) }
        scope.item { app.ui.dashboard.SwitchableScreenLambda(onBackupClick, onCategoriesClick, onLimitsClick, 3).renderItem(scope) }
        scope.item { app.ui.inventory.SectionItemContent(kind = 1, onAction = onUiScaleClick) }
        // The stable key "export_feedback" lets the list keep this item's identity and state
        // across changes in the items around it.
        scope.item(key = "export_feedback") { with(SettingsUploadItem(isLoading, progressMessage, statusText, fileUri, context, actions)) { invoke() } }
        // Here this is the item's LazyItemScope, passed as the lambda's argument.
        scope.item { app.ui.dashboard.ScreenSectionLambda(actions, onLogoutClick, 3)(this) }
        // Calls the stored lambda directly with currentComposer and 0 rather than through
        // composable call syntax.
        scope.item { MiscLambdas.errorLambda.invoke(currentComposer, 0) }
        return Unit
    }
}
