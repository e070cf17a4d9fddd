/*
 * Renders a list of row maps as a plain A4 PDF table and writes it to the given content URI,
 * reporting progress at 0, 20 and 100. It draws a title block, then a header row built from the
 * first row's sorted keys, then one text line per row, and starts a new page when the cursor
 * passes 800. Every error, including a thrown exception, is returned as Result.failure.
 */
package com.elveno.app.data.service

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class PdfExportTask(
    private val onProgress: (Int, String) -> Unit,
    private val data: List<Map<String, Any?>>,
    private val dataType: String,
    private val service: ExportService,
    private val target: Uri
) {
    suspend fun exportPdf(): Result<Unit> {
        return try {
            onProgress(0, "Preparando PDF...")
            // data.first() below would throw on an empty list.
            if (data.isEmpty()) return Result.failure(Exception("No hay datos para exportar"))

            onProgress(20, "Escribiendo PDF...")
            val pdf = PdfDocument()
            // The page is 595 by 842 points, and content spans x from 40 to 555.
            val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 @72dpi
            var page = pdf.startPage(pageInfo)
            var canvas: Canvas = page.canvas
            val titlePaint = Paint().apply { textSize = 16f; isFakeBoldText = true }
            val textPaint = Paint().apply { textSize = 12f }

            // y is the baseline of the next text line, in points from the top.
            var y = 40
            canvas.drawText("Reporte: ${dataType.uppercase(Locale.ROOT)}", 40f, y.toFloat(), titlePaint)
            y += 18
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            canvas.drawText("Fecha: ${df.format(Date())}", 40f, y.toFloat(), textPaint)
            y += 18
            canvas.drawText("Total de registros: ${data.size}", 40f, y.toFloat(), textPaint)
            y += 12
            canvas.drawLine(40f, y.toFloat(), 555f, y.toFloat(), textPaint)

            y += 18
            // Only the first row's keys become columns, so keys missing from a later row print as
            // empty and extra keys are dropped.
            val headers = data.first().keys.sorted()
            // For example, 5 headers give 515 / 5 = 103 points per column, and an empty key set is
            // treated as one column to avoid dividing by zero.
            val colWidth = (555f - 40f) / headers.size.coerceAtLeast(1)
            textPaint.isFakeBoldText = true
            var x = 40f
            headers.forEach { h ->
                canvas.drawText(service.localizeHeader(h), x, y.toFloat(), textPaint)
                x += colWidth
            }
            textPaint.isFakeBoldText = false
            y += 16
            data.forEach { row ->
                x = 40f
                headers.forEach { h ->
                    val cellValue = row[h]?.toString() ?: ""
                    // Cells are cut to 28 characters because drawText does not clip at the column
                    // edge.
                    canvas.drawText(cellValue.take(28), x, y.toFloat(), textPaint)
                    x += colWidth
                }
                y += 16
                // Headers are not redrawn on the new page.
                if (y > 800) { // paginación simple
                    pdf.finishPage(page); page = pdf.startPage(pageInfo); canvas = page.canvas; y = 40
                }
            }

            // The current page must be finished before writeTo.
            pdf.finishPage(page)
            val out = service.context.contentResolver.openOutputStream(target) ?: return Result.failure(IOException("No se pudo abrir el destino"))
            out.use { pdf.writeTo(it) }
            pdf.close()
            onProgress(100, "PDF exportado")
            Result.success(Unit)
        } catch (e: Exception) { Result.failure(e) }
    }
}
