/*
 * Gathers export rows for each requested data type by calling the matching ExportService getter in
 * list order, reports percentage progress before each type and at the end, and wraps the collected
 * map, or any thrown exception, in a Result.
 */
package com.elveno.app.data.service

/**
 * Servicio para recopilar datos de diferentes fuentes para la exportación
 */
class ExportDataCollector(
    private val onProgress: (progress: Int, message: String) -> Unit,
    private val dataTypes: List<String>,
    private val service: ExportService
) {
    
    /**
     * Recopila todos los datos seleccionados para exportación
     */
    suspend fun collect(): Result<Map<String, List<Map<String, Any>>>> {
        return try {
            onProgress(0, "Obteniendo datos para exportación...")
            val allData = mutableMapOf<String, List<Map<String, Any>>>()
            
            val totalTypes = dataTypes.size
            var processedTypes = 0
            
            // An empty list skips the loop, so the division never sees zero; with four types, the
            // third reports (2*100)/4 = 50.
            dataTypes.forEach { dataType ->
                onProgress((processedTypes * 100) / totalTypes, "Procesando $dataType...")
                
                // Names match in lowercase, and unknown ones yield an empty list.
                val data = when (dataType.lowercase()) {
                    "gastos" -> service.getExpensesData()
                    "inventario", "productos" -> service.getInventoryData()
                    "ventas" -> service.getSalesData()
                    "facturas" -> service.getInvoicesData()
                    "colecciones" -> service.getCollectionsData()
                    "clientes" -> service.getCustomersData()
                    "categorías", "categorias" -> service.getCategoriesData()
                    else -> emptyList()
                }
                
                // The key keeps its original casing, and a repeated name overwrites the earlier
                // entry.
                allData[dataType] = data
                processedTypes++
            }
            
            onProgress(100, "Datos obtenidos exitosamente")
            Result.success(allData)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
