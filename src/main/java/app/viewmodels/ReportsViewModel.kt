/*
 * Keeps the report's sales rows in a StateFlow, which stays empty until loadSales fetches them
 * from the inherited exportService. Each call replaces the whole list and runs in viewModelScope.
 */
package app.viewmodels

import androidx.lifecycle.viewModelScope
import app.ui.settings.DataExportViewModel
import com.elveno.app.data.service.ExportService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Reportes: las ventas de los informes y su exportación. */
class ReportsViewModel(exportService: ExportService) : DataExportViewModel(exportService) {
    private val _sales = MutableStateFlow<List<Map<String, Any>>>(emptyList())
    val sales: StateFlow<List<Map<String, Any>>> = _sales

    fun loadSales() { viewModelScope.launch { _sales.value = exportService.getSalesData() } }
}
