/*
 * Draws an invoice onto Android PdfDocument pages, writes the result under the app's external
 * files and returns a FileProvider content Uri. generatePdf manages the file and the document on
 * the IO dispatcher and turns any failure into a logged null. write lays out the header, the item
 * table and the totals with a y cursor that moves down the page and opens a new page when the
 * table runs low.
 */
package app.ui.invoices

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.NumberFormat
import java.util.Locale

// ShareInvoicePdf and the invoice action buttons name the business data InvoiceState
typealias InvoiceState = BusinessInfo

/**
 * Factura en PDF (A4, PdfDocument de Android) con los datos del negocio, el cliente, los ítems y
 * los totales. Devuelve un content:// del FileProvider, o null si falla.
 */
object InvoicePdfGenerator {
    /**
     * The page size is in PDF points of 1/72 inch, giving the A4 size named above. MARGIN is the
     * left, right and top inset.
     */
    private const val WIDTH = 595
    private const val HEIGHT = 842
    private const val MARGIN = 40f

    suspend fun generatePdf(
        context: Context,
        invoice: Invoice,
        businessInfo: BusinessInfo,
        template: InvoiceTemplateType,
        customerName: String?
    ): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            // The number names the file, and the id is used when the number is blank, e.g. F-001
            // gives factura_F-001.pdf. A later export of the same invoice overwrites that file.
            val file = File(context.getExternalFilesDir("invoices"), "factura_${invoice.number.ifBlank { invoice.id }}.pdf")
            val pdf = PdfDocument()
            try {
                write(pdf, invoice, businessInfo, template, customerName ?: invoice.customerName)
                file.outputStream().use { pdf.writeTo(it) }
            } finally {
                pdf.close()
            }
            // The authority must match a provider declared in the manifest whose paths cover this
            // directory. Otherwise getUriForFile throws, and runCatching turns that into null.
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        }.onFailure { println("❌ Error generando PDF de factura: ${it.message}") }.getOrNull()
    }

    private fun write(pdf: PdfDocument, invoice: Invoice, info: BusinessInfo, template: InvoiceTemplateType, customerName: String?) {
        val money = NumberFormat.getCurrencyInstance(Locale("es", "CL"))
        val accent = when (template) {
            InvoiceTemplateType.CLASSIC -> Color.rgb(33, 33, 33)
            InvoiceTemplateType.MODERN -> Color.rgb(25, 118, 210)
            InvoiceTemplateType.MINIMAL -> Color.GRAY
        }
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10f }
        val bold = Paint(text).apply { isFakeBoldText = true }
        val title = Paint(bold).apply { textSize = 18f; color = if (template == InvoiceTemplateType.MODERN) Color.WHITE else accent }
        var pageNumber = 1
        var page = pdf.startPage(PdfDocument.PageInfo.Builder(WIDTH, HEIGHT, pageNumber).create())
        var canvas = page.canvas
        var y = MARGIN

        // Encabezado: banda de color en la plantilla moderna, línea en las otras
        if (template == InvoiceTemplateType.MODERN) canvas.drawRect(0f, 0f, WIDTH.toFloat(), 110f, Paint().apply { color = accent })
        // The logo value is read as a local file path. It is drawn only when that file exists and
        // decodes, scaled into the box from x 485 to 555 and y 20 to 90.
        info.businessLogoUrl?.let { File(it) }?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }?.let {
            canvas.drawBitmap(it, null, Rect(WIDTH - 110, 20, WIDTH - 40, 90), null)
        }
        y += 10f
        canvas.drawText(info.businessName, MARGIN, y, title)
        val headerText = Paint(text).apply { if (template == InvoiceTemplateType.MODERN) color = Color.WHITE }
        listOfNotNull(info.businessAddress, info.businessRut?.let { "RUT: $it" }, info.businessPhone, info.businessEmail).forEach {
            y += 14f; canvas.drawText(it, MARGIN, y, headerText)
        }
        // With at most four header lines, y reaches 106, so this always lands at 134, below the
        // 110-point band of the modern template.
        y = maxOf(y, 110f) + 24f
        if (template != InvoiceTemplateType.MODERN) canvas.drawLine(MARGIN, y - 14f, WIDTH - MARGIN, y - 14f, Paint().apply { color = accent })
        // apply changes the shared bold paint, so the next line restores 10 points. Without that
        // step, the table headers and totals would draw at 14.
        canvas.drawText("FACTURA N° ${invoice.number}", MARGIN, y, bold.apply { textSize = 14f })
        bold.textSize = 10f
        y += 16f; canvas.drawText("Fecha: ${invoice.date.date} ${invoice.date.time.toString().take(5)}", MARGIN, y, text)
        y += 14f; canvas.drawText("Cliente: ${customerName ?: "Cliente general"}", MARGIN, y, text)

        // Tabla de ítems
        val cols = floatArrayOf(MARGIN, 320f, 380f, 470f)
        // A local function that closes over y and canvas, so after a page break it draws the
        // column titles on the new page at the current position.
        fun header() {
            y += 26f
            listOf("Producto", "Cant.", "Precio", "Total").forEachIndexed { i, h -> canvas.drawText(h, cols[i], y, bold) }
            y += 6f; canvas.drawLine(MARGIN, y, WIDTH - MARGIN, y, text)
        }
        header()
        // Before each row, a cursor past 722 points finishes the page, starts the next numbered
        // one and repeats the header from the top margin.
        invoice.items.forEach { item ->
            if (y > HEIGHT - 120) {
                pdf.finishPage(page)
                page = pdf.startPage(PdfDocument.PageInfo.Builder(WIDTH, HEIGHT, ++pageNumber).create())
                canvas = page.canvas
                y = MARGIN
                header()
            }
            y += 16f
            // Names are cut to 45 characters to stay clear of the quantity column at x 320.
            canvas.drawText(item.productName.take(45), cols[0], y, text)
            canvas.drawText(item.quantity.toString(), cols[1], y, text)
            canvas.drawText(money.format(item.unitPrice), cols[2], y, text)
            canvas.drawText(money.format(item.total), cols[3], y, text)
        }

        // Totales y notas
        y += 24f
        // Labels sit in the price column and amounts in the total column. Only the Total amount
        // uses the bold paint.
        listOf("Subtotal" to invoice.subtotal, "IVA (19%)" to invoice.tax, "Total" to invoice.total).forEach { (label, value) ->
            canvas.drawText(label, cols[2], y, bold); canvas.drawText(money.format(value), cols[3], y, if (label == "Total") bold else text); y += 14f
        }
        invoice.notes?.takeIf { it.isNotBlank() }?.let { y += 10f; canvas.drawText("Notas: ${it.take(90)}", MARGIN, y, text) }
        // The current page must be finished before writeTo, which PdfDocument rejects while a page
        // is still open.
        pdf.finishPage(page)
    }
}
