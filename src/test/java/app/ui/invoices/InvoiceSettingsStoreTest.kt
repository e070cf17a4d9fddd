/*
 * Checks that InvoiceSettingsStore writes its settings through to preferences and reads them back
 * on a later load. The restart is simulated by dropping prefs and overwriting the in-memory
 * settings before loading again.
 */
package app.ui.invoices

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.domain.model.InvoiceTemplateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The default template and the IVA flag saved from invoice settings are read back on the next start. */
@RunWith(AndroidJUnit4::class)
class InvoiceSettingsStoreTest {
    @Test
    fun templateAndIvaFlagSurviveARestart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        InvoiceSettingsStore.loadPreferences(context)
        InvoiceSettingsStore.updateSettings(InvoiceSettingsStore.settings.value.copy(
            businessName = "Tienda Sol", defaultTemplate = InvoiceTemplateType.MODERN,
            productPriceIncludesTaxForInvoice = false))
        // With prices set not to include tax, the store reports taxEnabled as false.
        assertFalse(InvoiceSettingsStore.settings.value.taxEnabled)

        // a new process: nothing loaded yet, defaults in memory
        InvoiceSettingsStore.prefs = null
        // The in-memory values deliberately differ from the stored ones, so only a real read from
        // preferences can bring MODERN and false back.
        InvoiceSettingsStore._settings.value = InvoiceSettingsStore.settings.value.copy(
            defaultTemplate = InvoiceTemplateType.CLASSIC, productPriceIncludesTaxForInvoice = true)
        // Loading again with prefs null reads the stored values over the in-memory ones.
        InvoiceSettingsStore.loadPreferences(context)
        assertEquals(InvoiceTemplateType.MODERN, InvoiceSettingsStore.settings.value.defaultTemplate)
        assertFalse(InvoiceSettingsStore.settings.value.productPriceIncludesTaxForInvoice)
    }
}
