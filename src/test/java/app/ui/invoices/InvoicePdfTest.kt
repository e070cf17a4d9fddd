package app.ui.invoices

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.OutputStream

/**
 * The invoice PDF from the detail screen's open action. Robolectric's native runtime has no PDF
 * backend (PdfDocument stays closed), so pages are drawn on bitmaps by this shadow, which writes
 * how many pages the document got.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [InvoicePdfTest.ShadowPdfDocument::class])
class InvoicePdfTest {
    @Implements(PdfDocument::class)
    class ShadowPdfDocument {
        private val pages = mutableListOf<PdfDocument.PageInfo>()
        @Implementation fun __constructor__() = Unit
        @Implementation fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
            pages += info
            val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
            return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                .apply { isAccessible = true }.newInstance(canvas, info)
        }
        @Implementation fun finishPage(page: PdfDocument.Page) = Unit
        @Implementation fun writeTo(out: OutputStream) = out.write("%PDF pages=${pages.size} ${pages.map { it.pageWidth }}".toByteArray())
        @Implementation fun close() = Unit
    }

    // FileProvider keeps the roots of the first test in a static cache; each test has its own app folders
    @Before fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test fun longInvoiceOpensAsAMultiPagePdf() = runBlocking {
        // The screen runs it with the activity as context
        val context: Context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val items = (1..60).map { InvoiceItem(productName = "Producto $it", pricePerUnit = 1000.0, quantity = 2) }
        val invoice = Invoice(id = "f1", number = "F-001", items = items, subtotal = 120000.0, tax = 22800.0, total = 142800.0,
            template = InvoiceTemplateType.MODERN)
        val uriState = mutableStateOf<Uri?>(null)
        withTimeout(10_000) { OpenInvoicePdfCoroutine(context, SnackbarHostState(), uriState, invoice, InvoiceSettingsStore.settings.value, "Ana") }
        assertEquals("content://com.elveno.app.fileprovider/external_files/invoices/factura_F-001.pdf", uriState.value.toString())
        assertEquals("%PDF pages=2 [595, 595]", File(context.getExternalFilesDir("invoices"), "factura_F-001.pdf").readText())
    }
}
