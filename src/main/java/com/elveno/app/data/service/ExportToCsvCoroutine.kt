/*
 * Writes a list of row maps as a UTF-8 CSV file in the app's external files directory and returns
 * a content Uri for it from FileProvider. execute reports progress at 0, 20 and 100, builds
 * columns from the first row's sorted keys, writes a localized header line and one line per row,
 * and turns any thrown exception into a failed Result.
 */
package com.elveno.app.data.service

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

internal class ExportToCsvCoroutine(
    private val onProgress: (Int, String) -> Unit,
    private val data: List<Map<String, Any>>,
    private val dataType: String,
    private val service: ExportService
) {
    fun execute(): Result<Uri> {
        return try {
            onProgress(0, "Preparando exportación CSV...")
            
            // An empty list fails before any file is created; this return leaves execute directly
            // from inside the try.
            if (data.isEmpty()) {
                return Result.failure(Exception("No hay datos para exportar"))
            }
            
            onProgress(20, "Generando archivo CSV...")
            
            // A dataType of sales gives sales_export_<current millis>.csv.
            val fileName = "${dataType}_export_${System.currentTimeMillis()}.csv"
            val file = File(service.context.getExternalFilesDir(null), fileName)
            
            // Crear CSV optimizado para memoria
            BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8), 8192).use { writer ->
                // Escribir headers
                val headers = data.first().keys.sorted()
                // A row missing one of the first row's keys writes an empty field, and keys found
                // only in later rows are not written.
                val localizedHeaders = headers.map { service.localizeHeader(it) }
                writer.write(localizedHeaders.joinToString(",") + "\n")
                
                // Escribir datos fila por fila
                data.forEach { row ->
                    val values = headers.map { header ->
                        val value = row[header]?.toString() ?: ""
                        // Escapar comillas y comas cuando sea necesario
                        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
                            "\"${value.replace("\"", "\"\"")}\""
                        } else {
                            // Values without commas, quotes or line breaks are written as they are.
                            value
                        }
                    }
                    // For example, a"b,c is written as "a""b,c" and abc is written as abc.
                    writer.write(values.joinToString(",") + "\n")
                }
            }
            
            onProgress(100, "Archivo CSV generado exitosamente")
            
            // getUriForFile throws if the file's directory isn't covered by that provider, and the
            // catch returns this as a failure.
            val uri = FileProvider.getUriForFile(
                service.context,
                "${service.context.packageName}.fileprovider",
                file
            )
            
            Result.success(uri)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
