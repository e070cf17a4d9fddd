/*
 * Writes the same CSV layout into a caller-chosen Uri opened through the ContentResolver,
 * returning only success or failure. Columns come from the first row's sorted keys and their names
 * are localized by service. A field containing a comma, quote, CR or LF is quoted, with its inner
 * quotes doubled.
 */
package com.elveno.app.data.service

import android.net.Uri
import java.io.IOException
import java.io.OutputStreamWriter

internal class ExportToCsvUriCoroutine(
    private val onProgress: (Int, String) -> Unit,
    private val data: List<Map<String, Any>>,
    private val service: ExportService,
    private val target: Uri
) {
    fun execute(): Result<Unit> {
        return try {
            onProgress(0, "Preparando CSV...")
            if (data.isEmpty()) return Result.failure(Exception("No hay datos para exportar"))
            val headers = data.first().keys.sorted()
            onProgress(20, "Escribiendo CSV...")
            // openOutputStream can return null, which becomes an IOException failure instead of an
            // exception.
            val os = service.context.contentResolver.openOutputStream(target) ?: return Result.failure(IOException("No se pudo abrir el destino"))
            os.use { out ->
                OutputStreamWriter(out, Charsets.UTF_8).use { writer ->
                    // Header
                    val localizedHeaders = headers.map { service.localizeHeader(it) }
                    writer.write(localizedHeaders.joinToString(",") + "\n")
                    // Rows
                    data.forEach { row ->
                        val values = headers.map { h ->
                            val raw = row[h]?.toString() ?: ""
                            val needsQuotes = raw.contains(',') || raw.contains('"') || raw.contains('\n') || raw.contains('\r')
                            // Doubling quotes on every value changes nothing for unquoted fields,
                            // because needsQuotes is true whenever a quote is present.
                            val escaped = raw.replace("\"", "\"\"")
                            if (needsQuotes) "\"$escaped\"" else escaped
                        }
                        writer.write(values.joinToString(",") + "\n")
                    }
                }
            }
            onProgress(100, "CSV exportado")
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
