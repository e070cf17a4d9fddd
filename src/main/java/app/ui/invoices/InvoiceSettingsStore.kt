/*
 * Keeps the invoice business settings in a process-wide StateFlow, seeded with placeholder company
 * defaults, and persists two of them in private SharedPreferences. loadPreferences must run before
 * updateSettings can write anything, because prefs stays null until then. loadPreferences does its
 * work once and merges the stored template and price flag into the current value.
 */
package app.ui.invoices

import android.content.Context
import android.content.SharedPreferences
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object InvoiceSettingsStore {
    private const val PREF = "invoice_settings"
    var prefs: SharedPreferences? = null
    val _settings = MutableStateFlow(
        BusinessInfo(
            "Mi Empresa",
            "Dirección de la empresa",
            null,
            null,
            null,
            null,
            InvoiceTemplateType.CLASSIC,
            true
        )
    )
    val settings = _settings.asStateFlow()
    fun loadPreferences(context: Context){
        // A second call returns early, so a later load never overwrites settings changed since the
        // first one.
        if (prefs != null) return
        prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Any stored name other than MODERN or MINIMAL, including no stored value, selects
        // CLASSIC.
        val template = when (prefs?.getString("default_template", null)) {
            "MODERN" -> InvoiceTemplateType.MODERN
            "MINIMAL" -> InvoiceTemplateType.MINIMAL
            else -> InvoiceTemplateType.CLASSIC
        }
        val priceIsNet = prefs!!.getBoolean("price_is_net", true)
        _settings.value = _settings.value.copy(
            defaultTemplate = template,
            productPriceIncludesTaxForInvoice = priceIsNet
        )
    }

    // Only the template and the IVA flag are stored, the two values loadPreferences reads back.
    fun updateSettings(settings: BusinessInfo) {
        _settings.value = settings
        prefs?.edit()?.putString("default_template", settings.defaultTemplate.name)
            ?.putBoolean("price_is_net", settings.productPriceIncludesTaxForInvoice)?.apply()
    }
}
