/*
 * Wraps one contact action for one customer as a no-argument function, so it can serve as a click
 * callback; invoking it opens WhatsApp or places a call through the view model's communication
 * service.
 */
package app.ui.customers

import android.content.Context
import com.elveno.app.domain.model.Customer

class CustomerContactAction(
    private val handler: CustomerViewModel,
    private val context: Context,
    private val customer: Customer,
    private val actionType: Int
) : () -> Unit {
    override operator fun invoke() = performAction()
    fun performAction() {
        // Only 0 opens WhatsApp with a greeting; every other value places a call.
        when (actionType) {
            0 -> {
                val message = "¡Hola ${customer.name}! 👋"
                // When the phone is null, either branch does nothing.
                customer.phone?.let { phone ->
                    handler.communicationService.openWhatsApp(context, phone, message)
                }
            }
            else -> {
                customer.phone?.let { phone ->
                    handler.communicationService.makePhoneCall(context, phone)
                }
            }
        }
    }
}
