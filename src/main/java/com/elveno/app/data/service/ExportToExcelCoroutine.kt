/*
 * Writes the rows as UTF-8 comma-separated text into a .xlsx-named file in the external files
 * directory, then returns a FileProvider Uri for it. The text starts with a byte order mark and a
 * sep=, line, and every header and field is wrapped in double quotes. Progress goes to 0, 20, 40
 * and 60, then is reported on every tenth row in the range 60 to 89, and reaches 100 at the end.
 * Any exception becomes a failed Result.
 */
package com.elveno.app.data.service

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

internal class ExportToExcelCoroutine(
    private val onProgress: (Int, String) -> Unit,
    private val data: List<Map<String, Any>>,
    private val dataType: String,
    private val service: ExportService
) {
    fun execute(): Result<Uri> {
        return try {
            onProgress(0, "Preparando exportación Excel compatible...")
            
            // An empty list fails before any file is created.
            if (data.isEmpty()) {
                return Result.failure(Exception("No hay datos para exportar"))
            }
            
            onProgress(20, "Generando archivo Excel compatible...")
            
            // The name is built from dataType and the current milliseconds, and only the extension
            // differs from the CSV export.
            val fileName = "${dataType}_export_${System.currentTimeMillis()}.xlsx"
            val file = File(service.context.getExternalFilesDir(null), fileName)
            
            onProgress(40, "Aplicando formato profesional...")
            
            // Crear CSV con formato profesional para evitar notación científica
            BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8), 8192)
                .use { writer ->
                    val headers = data.first().keys.sorted()
                    
                    // Escribir BOM para que Excel reconozca UTF-8
                    writer.write("\uFEFF")
                    
                    // Indicar a Excel el separador de columnas
                    writer.write("sep=,\n")
                    
                    // Escribir headers con formato de texto
                    writer.write(headers.joinToString(",") { "\"${service.localizeHeader(it)}\"" })
                    writer.write("\n")
                    
                    onProgress(60, "Escribiendo datos con formato profesional...")
                    
                    // Escribir datos con formato profesional
                    data.forEachIndexed { index, row ->
                        val values = headers.map { key ->
                            val value = row[key]?.toString() ?: ""
                            // Forzar formato de texto para evitar notación científica
                            if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
                                "\"${value.replace("\"", "\"\"")}\""
                            } else {
                                "\"$value\""
                            }
                        }
                        // Values with a comma, quote or LF have their quotes doubled, and the rest
                        // are only wrapped, so 123 becomes "123".
                        writer.write(values.joinToString(","))
                        writer.write("\n")
                        
                        // Progreso
                        if (index % 10 == 0) {
                            // This uses integer arithmetic: with 50 rows, index 10 gives 60 +
                            // 300/50 = 66 and index 40 gives 84. The last index stays below 90, so
                            // the jump to 100 happens only after writing.
                            val progress = 60 + (index * 30 / data.size)
                            onProgress(progress, "Escribiendo fila ${index + 1} de ${data.size}...")
                        }
                    }
                }
            
            onProgress(100, "Archivo Excel compatible generado exitosamente")
            
            // This uses the same authority as the CSV export, and a file the provider can't
            // resolve ends up in the catch.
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
