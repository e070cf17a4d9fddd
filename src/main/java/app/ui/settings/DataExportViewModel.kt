package app.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ExportService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Exportación de datos: los tipos elegidos ("ventas", "inventario", ...) al formato pedido ("CSV",
 * "PDF" o "Excel"), con progreso, archivos generados y error.
 */
open class DataExportViewModel(val exportService: ExportService) : ViewModel() {
    private val _isExporting = MutableStateFlow(false)
    val isExporting: StateFlow<Boolean> = _isExporting
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress
    private val _progressMessage = MutableStateFlow<String?>(null)
    val progressMessage: StateFlow<String?> = _progressMessage
    private val _exportedFiles = MutableStateFlow<List<Uri>>(emptyList())
    val exportedFiles: StateFlow<List<Uri>> = _exportedFiles
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun exportData(dataTypes: List<String>, format: String) {
        if (dataTypes.isEmpty()) { _error.value = "Selecciona al menos un tipo de datos"; return }
        _isExporting.value = true
        _error.value = null
        _exportedFiles.value = emptyList()
        viewModelScope.launch {
            exportService.exportData(dataTypes, format) { p, m -> _progress.value = p; _progressMessage.value = m }
                .onSuccess { _exportedFiles.value = it; _progressMessage.value = "Exportación completada" }
                .onFailure { _error.value = "Error al exportar: ${it.message}" }
            _isExporting.value = false
        }
    }

    fun clearResult() { _exportedFiles.value = emptyList(); _error.value = null; _progress.value = 0; _progressMessage.value = null }
}
