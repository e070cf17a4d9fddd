/*
 * Acts as a function object that adds rows to a LazyListScope. Each constructor packs its
 * arguments into an untyped array together with a kind. invoke picks the settings rows for kind 0
 * and the scale rows for any other kind. The private builders cast the array slots back by
 * position, so constructor order and read indexes must stay in step. The settings path hands the
 * work to BackupRestoreListContent through a wrapping scope, and that wrapper inserts the export
 * and import sections just before the item keyed "export_feedback".
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.Inventory
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import com.elveno.app.R

/**
 * Filas de las listas de ajustes, por kind: 0 Configuración (BackupRestoreListContent con la
 * exportación y la importación); 2 la escala de la interfaz
 * (encabezado, control, vista previa y consejos).
 */
class SettingsListContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val values: Array<Any?>
) : (LazyListScope) -> Unit {
    /**
     * This constructor always uses kind 0. The array holds its arguments at indexes 0 to 12 in
     * parameter order, so actions lands at 11 and onBackupClick at 3.
     */
    constructor(
        context: Context,
        onEditProfileClick: () -> Unit,
        onEditCompanyClick: () -> Unit,
        userState: State<*>,
        onBackupClick: () -> Unit,
        onCategoriesClick: () -> Unit,
        onLimitsClick: () -> Unit,
        onUiScaleClick: () -> Unit,
        isLoading: State<*>,
        progressMessage: State<*>,
        statusText: State<*>,
        fileUri: State<*>,
        actions: SettingsActions,
        onLogoutClick: () -> Unit
    ) : this(0, context, arrayOf(onEditProfileClick, onEditCompanyClick, userState, onBackupClick, onCategoriesClick, onLimitsClick,
        onUiScaleClick, isLoading, progressMessage, statusText, fileUri, actions, onLogoutClick))

    /**
     * Slots 0 to 3 hold scale, scope, store and showMessage. Any kind other than 0 selects the
     * scale rows.
     */
    constructor(
        scale: MutableState<Double>,
        scope: CoroutineScope,
        store: UiPreferencesStore,
        context: Context,
        showMessage: MutableState<Boolean>,
        kind: Int
    ) : this(kind, context, arrayOf(scale, scope, store, showMessage))

    override fun invoke(scope: LazyListScope) = if (kind == 0) settingsItems(scope) else scaleItems(scope)

    @Suppress("UNCHECKED_CAST")
    private fun scaleItems(list: LazyListScope) {
        // The casts check only the raw types, so a state holding something other than a Double
        // fails where its value is read, not here.
        val scale = values[0] as MutableState<Double>
        val scope = values[1] as CoroutineScope
        val store = values[2] as UiPreferencesStore
        val showMessage = values[3] as MutableState<Boolean>
        // La escala elegida se guarda para toda la app y avisa una vez
        val onScaleChange: (Double) -> Unit = { newScale ->
            scale.value = newScale
            scope.launch { store.setGlobalScale(newScale) }
            showMessage.value = true
        }
        list.item { UIScaleTitleLambda(this) }
        // Reset goes through the same handler, so returning to 1.0 is also persisted and also
        // raises the message.
        list.item { ScaleControlCard(scale.value, onScaleChange, onReset = { onScaleChange(1.0) }) }
        // The preview reads scale.value inside its item, so it redraws as soon as the slider
        // changes the value.
        list.item { ScalePreviewCard(scale.value) }
        list.item { ScaleTipsCard() }
    }

    // Configuración: la lista del primer commit; la exportación y la importación, que ella no dibuja,
    // van justo antes de su fila de resultado
    @Suppress("UNCHECKED_CAST")
    private fun settingsItems(scope: LazyListScope) {
        val actions = values[11] as SettingsActions
        // The thirteen slots are cast back in constructor order and passed positionally, so their
        // order must match BackupRestoreListContent's parameters.
        BackupRestoreListContent(context, values[0] as () -> Unit, values[1] as () -> Unit, values[2] as State<*>, values[3] as () -> Unit,
            values[4] as () -> Unit, values[5] as () -> Unit, values[6] as () -> Unit, values[7] as State<Boolean>, values[8] as State<String>,
            values[9] as State<String?>, values[10] as State<Uri?>, actions, values[12] as () -> Unit)(object : LazyListScope by scope {
            // Every item is still forwarded unchanged. Only this item overload is intercepted, and
            // all other LazyListScope calls pass straight through the delegation.
            override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
                // The data sections go to the real scope before the feedback row, so they appear
                // right above it. If no item has that key, they never appear.
                if (key == "export_feedback") dataItems(scope, actions, values[3] as () -> Unit)
                scope.item(key, contentType, content)
            }
        })
    }

    /**
     * Adds two items, export and import, whose buttons report results through the actions'
     * exportMessage and exportedFile flows.
     */
    private fun dataItems(scope: LazyListScope, actions: SettingsActions, onBackupClick: () -> Unit) {
        scope.item {
            SettingsSection(title = context.getString(R.string.data_export_section_title)) {
                SettingsActionButton(context.getString(R.string.export_products_button), Icons.Outlined.Inventory, { actions.exportProducts() }, Modifier.fillMaxWidth())
                SettingsActionButton(context.getString(R.string.export_movements_button), Icons.Outlined.TrendingUp, { actions.exportMovements() }, Modifier.fillMaxWidth())
            }
        }
        scope.item {
            // The launcher is registered within the item's composition. A cancelled picker returns
            // null, so nothing is imported.
            val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let(actions::importProducts) }
            SettingsSection(title = context.getString(R.string.data_import_section_title)) {
                SettingsActionButton(context.getString(R.string.import_products_button), Icons.Outlined.CloudUpload, { importLauncher.launch(arrayOf("text/*")) }, Modifier.fillMaxWidth())
                // The backup button reuses onBackupClick from slot 3, the same callback the
                // settings list receives.
                SettingsActionButton(context.getString(R.string.backup_data_button), Icons.Outlined.Backup, onBackupClick, Modifier.fillMaxWidth())
            }
        }
    }
}
