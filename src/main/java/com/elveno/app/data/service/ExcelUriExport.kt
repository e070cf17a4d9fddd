/*
 * Streams the row maps into the content Uri as a localized header line, then one line per row. It
 * reports progress at 0, 20 and 100, and returns any exception as a failed Result instead of
 * throwing.
 */
package com.elveno.app.data.service

import android.net.Uri
import java.io.IOException
import java.io.OutputStreamWriter

/**
 * Escribe un Excel (tab-separated, UTF-8) directamente en el Uri destino.
 */
internal class ExcelUriExport(
    private val service: ExportService,
    private val data: List<Map<String, Any>>,
    private val target: Uri,
    private val onProgress: (Int, String) -> Unit
) {
    suspend fun export(): Result<Unit> {
        return try {
            onProgress(0, "Preparando Excel...")

            // Empty data fails after the first progress call but before the destination is opened.
            if (data.isEmpty()) {
                return Result.failure(Exception("No hay datos para exportar"))
            }

            // Columns follow the first row's keys in sorted order, so keys found only in later
            // rows are not written and absent keys give empty cells.
            val headers = data.first().keys.sorted()

            onProgress(20, "Escribiendo Excel...")
            val outputStream = service.context.contentResolver.openOutputStream(target)
                ?: return Result.failure(IOException("No se pudo abrir el destino"))
            // use closes both the writer and the stream even when a write throws.
            outputStream.use { stream ->
                OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                    writer.write(headers.joinToString("\t") { header ->
                        service.localizeHeader(header)
                    } + "\n")
                    data.forEach { row ->
                        writer.write(headers.joinToString("\t") { key -> (row[key] ?: "").toString() } + "\n")
                    }
                }
            }

            onProgress(100, "Excel exportado")
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
