/*
 * Exposes the shared settings flow from InvoiceSettingsStore and changes the default template by
 * copying the current settings with only that field replaced.
 */
package app.ui.invoices

import androidx.lifecycle.ViewModel
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.coroutines.flow.StateFlow

/** Ajustes de factura (plantilla por defecto, IVA), guardados en InvoiceSettingsStore. */
class InvoiceSettingsViewModel : ViewModel() {
    val settings: StateFlow<BusinessInfo> = InvoiceSettingsStore.settings

    fun setDefaultTemplate(template: InvoiceTemplateType) =
        InvoiceSettingsStore.updateSettings(settings.value.copy(defaultTemplate = template))
}
