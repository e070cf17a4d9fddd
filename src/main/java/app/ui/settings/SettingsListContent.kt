package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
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
import com.elveno.app.domain.model.User
import app.ui.theme.Dimens as AppShapes

/**
 * Filas de las listas de ajustes, por kind: 0 Configuración (cuenta, empresa, exportación con su
 * resultado, importación, gestión de datos, personalización y sesión); 2 la escala de la interfaz
 * (encabezado, control, vista previa y consejos).
 */
class SettingsListContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val values: Array<Any?>
) : (LazyListScope) -> Unit {
    constructor(
        context: Context,
        onEditProfileClick: () -> Unit,
        onEditCompanyClick: () -> Unit,
        userState: State<*>,
        onBackupClick: () -> Unit,
        onUiScaleClick: () -> Unit,
        onCategoriesClick: () -> Unit,
        onLimitsClick: () -> Unit,
        isLoading: State<*>,
        progressMessage: State<*>,
        statusText: State<*>,
        fileUri: State<*>,
        actions: SettingsActions,
        onLogoutClick: () -> Unit
    ) : this(0, context, arrayOf(onEditProfileClick, onEditCompanyClick, userState, onBackupClick, onUiScaleClick, onCategoriesClick,
        onLimitsClick, isLoading, progressMessage, statusText, fileUri, actions, onLogoutClick))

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
        list.item { ScaleControlCard(scale.value, onScaleChange, onReset = { onScaleChange(1.0) }) }
        list.item { ScalePreviewCard(scale.value) }
        list.item { ScaleTipsCard() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun settingsItems(scope: LazyListScope) {
        val onEditProfileClick = values[0] as () -> Unit
        val onEditCompanyClick = values[1] as () -> Unit
        val userState = values[2] as State<*>
        val onBackupClick = values[3] as () -> Unit
        val onUiScaleClick = values[4] as () -> Unit
        val onCategoriesClick = values[5] as () -> Unit
        val onLimitsClick = values[6] as () -> Unit
        val isLoading = values[7] as State<*>
        val progressMessage = values[8] as State<*>
        val statusText = values[9] as State<*>
        val fileUri = values[10] as State<*>
        val actions = values[11] as SettingsActions
        val onLogoutClick = values[12] as () -> Unit
        scope.item {
            SettingsSection(title = context.getString(R.string.account_section_title)) {
                ModernProfileCard(user = userState.value as User?, context = context, onClick = onEditProfileClick)
            }
        }
        scope.item {
            SettingsSection(title = context.getString(R.string.company_section_title)) {
                ModernCompanyCard(user = userState.value as User?, context = context, onClick = onEditCompanyClick)
            }
        }
        scope.item {
            SettingsSection(title = context.getString(R.string.data_export_section_title)) {
                SettingsActionButton(context.getString(R.string.export_products_button), Icons.Outlined.Inventory, { actions.exportProducts() }, Modifier.fillMaxWidth())
                SettingsActionButton(context.getString(R.string.export_movements_button), Icons.Outlined.TrendingUp, { actions.exportMovements() }, Modifier.fillMaxWidth())
            }
        }
        // Progreso y resultado de la exportación o importación, con el archivo para compartir
        scope.item(key = "export_feedback") {
            with(SettingsUploadItem(isLoading as State<Boolean>, progressMessage as State<String>, statusText as State<String?>, fileUri as State<Uri?>, context, actions)) { invoke() }
        }
        scope.item {
            val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let(actions::importProducts) }
            SettingsSection(title = context.getString(R.string.data_import_section_title)) {
                SettingsActionButton(context.getString(R.string.import_products_button), Icons.Outlined.CloudUpload, { importLauncher.launch(arrayOf("text/*")) }, Modifier.fillMaxWidth())
                SettingsActionButton(context.getString(R.string.backup_data_button), Icons.Outlined.Backup, onBackupClick, Modifier.fillMaxWidth())
            }
        }
        scope.item { SettingsSection(title = "📊 Gestión de Datos") { SettingsItemsContent(onBackupClick, onCategoriesClick, onLimitsClick) } }
        scope.item { SettingsSection(title = "🎨 Personalización") { ScaleSettingItem(onUiScaleClick)() } }
        scope.item {
            SettingsSection(title = context.getString(R.string.session_section_title)) { ActionsSectionContent(actions, onLogoutClick) }
        }
        scope.item { Spacer(modifier = Modifier.height(AppShapes.spacingLarge)) }
    }
}
