package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.AutoBackupManager
import com.elveno.app.data.service.BackupService
import com.elveno.app.data.service.ExportService
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.domain.model.User
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.BackupRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Ajustes: datos del usuario, respaldo automático, exportación de productos y movimientos, y cierre de sesión.
 */
class SettingsActions(
    val authRepository: AuthRepository,
    val backupService: BackupService,
    val exportService: ExportService,
    val googleSignInService: GoogleSignInService,
    val autoBackupManager: AutoBackupManager,
    val context: Context,
    val backupRepository: BackupRepository
) : ViewModel() {
    val currentUser: StateFlow<User?> = authRepository.getCurrentUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // Perfil completo leído por LoadUserDataCoroutine
    val userState = MutableStateFlow<User?>(null)

    val autoBackupEnabled = MutableStateFlow(false)
    val backupFrequency = MutableStateFlow("weekly")

    val isExporting = MutableStateFlow(false)
    val isImporting = MutableStateFlow(false)
    val exportedFile = MutableStateFlow<Uri?>(null)
    val exportMessage = MutableStateFlow<String?>(null)

    // Estados que la pantalla lee: carga de ajustes, activación de plan (cerrada: ningún código se
    // activa aquí), restablecer y cambiar contraseña, y el código del último inicio de sesión
    val isLoadingSettings = MutableStateFlow(false)
    val showActivationDialog = MutableStateFlow(false)
    val activationCode = MutableStateFlow("")
    val activationMessage = MutableStateFlow<String?>(null)
    val activationInProgress = MutableStateFlow(false)
    val resetPasswordMessage = MutableStateFlow<String?>(null)
    val showResetPasswordSection = MutableStateFlow(false)
    val showLoginCodeDialog = MutableStateFlow(false)
    val lastLoginCode = MutableStateFlow<String?>(null)
    val showChangePasswordDialog = MutableStateFlow(false)
    val changeCurrentPassword = MutableStateFlow("")
    val changeNewPassword = MutableStateFlow("")

    fun setAutoBackup(enabled: Boolean, frequency: String = backupFrequency.value) {
        autoBackupManager.setAutoBackup(enabled, frequency)
        autoBackupEnabled.value = enabled
        backupFrequency.value = frequency
    }

    fun exportProducts() = export("productos") { exportService.getInventoryData() }

    fun exportMovements() = export("movimientos") { exportService.getStockMovementsData() }

    // Escribe el archivo CSV del tipo pedido; su Uri queda para compartirlo
    private fun export(dataType: String, data: suspend () -> List<Map<String, Any>>) {
        isExporting.value = true
        exportMessage.value = null
        viewModelScope.launch {
            val result = runCatching { data() }.mapCatching { exportService.exportToCsv(it, dataType).getOrThrow() }
            exportedFile.value = result.getOrNull()
            exportMessage.value = result.exceptionOrNull()?.let { "Error al exportar $dataType: ${it.message}" } ?: "Archivo de $dataType exportado"
            isExporting.value = false
        }
    }

    // Importa productos desde el CSV elegido (mismo formato que la exportación)
    fun importProducts(source: Uri) {
        isImporting.value = true
        viewModelScope.launch {
            val result = exportService.importProductsFromCsv(source)
            exportedFile.value = null
            exportMessage.value = result.exceptionOrNull()?.let { "Error al importar productos: ${it.message}" } ?: "${result.getOrNull()} productos importados"
            isImporting.value = false
        }
    }

    // Limpia el resultado mostrado de la última exportación o importación
    fun resetFields() {
        exportMessage.value = null
        exportedFile.value = null
    }

    // Sube a Firestore los datos locales (tras importar productos), como "Crear Backup Ahora"
    fun saveResultToFirestore() {
        isExporting.value = true
        viewModelScope.launch {
            exportMessage.value = backupService.performFirebaseBackup().mapCatching { backupRepository.performBackup().getOrThrow() }.exceptionOrNull()?.let { "Error al guardar en la nube: ${it.message}" } ?: "Datos guardados en la nube"
            isExporting.value = false
        }
    }

    // Cerrar sesión
    fun logout(onLoggedOut: () -> Unit) {
        viewModelScope.launch(block = SettingsDoneCoroutine(this, onLoggedOut, null))
    }
}
