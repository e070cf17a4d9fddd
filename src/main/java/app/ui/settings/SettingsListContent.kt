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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.elveno.app.R
import com.elveno.app.domain.model.User
import app.ui.theme.Dimens as AppShapes

/**
 * Filas de la lista de Configuración (kind 0): cuenta, empresa, exportación con su resultado,
 * importación, gestión de datos, personalización y sesión.
 */
class SettingsListContent(
    private val context: Context,
    private val onEditProfileClick: () -> Unit,
    private val onEditCompanyClick: () -> Unit,
    private val userState: State<*>,
    private val onBackupClick: () -> Unit,
    private val onUiScaleClick: () -> Unit,
    private val onCategoriesClick: () -> Unit,
    private val onLimitsClick: () -> Unit,
    private val isLoading: State<*>,
    private val progressMessage: State<*>,
    private val statusText: State<*>,
    private val fileUri: State<*>,
    private val actions: SettingsActions,
    private val onLogoutClick: () -> Unit
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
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
