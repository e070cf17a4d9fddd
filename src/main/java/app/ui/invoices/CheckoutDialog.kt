/*
 * Builds the invoice settings form. A snapshot of the stored settings seeds local state for the
 * template, the tax mode and five business fields, the user edits those states, and saving writes
 * them back to InvoiceSettingsStore. When the default template changed, the update to saved
 * invoices runs in a coroutine, and the screen navigates back only after it finishes.
 */
package app.ui.invoices

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.components.UnifiedField
import app.ui.theme.UnifiedButton
import kotlinx.coroutines.launch

/**
 * Ajustes de factura (ruta "invoices/settings"): plantilla por defecto, si los precios incluyen IVA
 * y los datos del negocio. Un cambio de plantilla se aplica también a las facturas guardadas.
 */
@Composable
fun CheckoutDialog(onBack: () -> Unit, viewModel: InvoiceSettingsViewModel = hiltViewModel(), invoiceViewModel: InvoiceViewModel = hiltViewModel()) {
    // Read once, on first composition. Later store changes do not reset what the user is typing,
    // and the template comparison on save uses this snapshot.
    val start = remember { viewModel.settings.value }
    val template = remember { mutableStateOf(start.defaultTemplate) }
    val taxIncluded = remember { mutableStateOf(start.productPriceIncludesTaxForInvoice) }
    // The map always runs over the same five labels in the same order, so the remember calls keep
    // a stable position across recompositions. That order also fixes the indexes read on save: 0
    // for the name through 4 for the email.
    val fields = listOf("Nombre del negocio" to start.businessName, "Dirección" to start.businessAddress, "RUT" to start.businessRut,
        "Teléfono" to start.businessPhone, "Correo" to start.businessEmail).map { (label, v) -> label to remember { mutableStateOf(v.orEmpty()) } }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onBack) { Text("← Volver") }
        Text("⚙️ Configuración de facturas", style = MaterialTheme.typography.titleLarge)
        Text("Plantilla por defecto", style = MaterialTheme.typography.titleMedium)
        TemplatePicker(template)
        UnifiedCard(Modifier.fillMaxWidth()) { PricingModeCardsContent(taxIncluded) }
        UnifiedCard(Modifier.fillMaxWidth()) {
            Text("🏢 Datos del negocio", style = MaterialTheme.typography.titleMedium)
            fields.forEach { (label, state) -> UnifiedField(state.value, { state.value = it }, label, Modifier.fillMaxWidth()) }
        }
        UnifiedButton("💾 Guardar configuración", {
            val v = fields.map { it.second.value.trim() }
            // The copy starts from the store's current value rather than the snapshot, so fields
            // not on this form, such as the logo path, keep what is stored. Blank optional fields
            // become null, while the name and address keep an empty string.
            InvoiceSettingsStore.updateSettings(viewModel.settings.value.copy(businessName = v[0], businessAddress = v[1],
                businessRut = v[2].ifBlank { null }, businessPhone = v[3].ifBlank { null }, businessEmail = v[4].ifBlank { null },
                productPriceIncludesTaxForInvoice = taxIncluded.value))
            // This second write copies settings.value again, so it builds on the business data
            // written just before and replaces only the template.
            viewModel.setDefaultTemplate(template.value)
            scope.launch {
                // A rememberCoroutineScope coroutine is cancelled when the screen leaves
                // composition, which is why onBack runs after the update rather than before it. An
                // unchanged template skips the update and goes back at once.
                if (template.value != start.defaultTemplate) UpdateTemplatesCoroutine(invoiceViewModel, template.value).run()
                onBack()
            }
        }, Modifier.fillMaxWidth())
    }
}
