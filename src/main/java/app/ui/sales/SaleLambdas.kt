/*
 * One Function1 class stands for several small callbacks, picked by kind, and each companion
 * instance fixes one kind. Kind 0 turns on ignoreUnknownKeys in a Json builder, kind 1 gives a
 * payment method's name, kind 4 gives a sale's id, and every other kind returns null.
 */
package app.ui.sales

import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Sale
import kotlinx.serialization.json.JsonBuilder

class SaleLambdas(
    // Selects which of the shared lambda bodies runs
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts its input, so an input of the wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?):Any? = when (kind) {
        0 -> {
            input as JsonBuilder
            input.ignoreUnknownKeys = true
            Unit
        }
        1 -> {
            input as PaymentMethod
            input.name
        }
        4 -> {
            input as Sale
            input.id
        }
        else -> null
    }

    companion object {
        @JvmField val jsonConfigurer = SaleLambdas(0)
        @JvmField val paymentMethodNamer = SaleLambdas(1)
        @JvmField val nullSelector = SaleLambdas(2)
        @JvmField val nullMapper = SaleLambdas(3)
        @JvmField val saleIdSelector = SaleLambdas(4)
        @JvmField val contentTypeSelector = SaleLambdas(5)
    }
}
