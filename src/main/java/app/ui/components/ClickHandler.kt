package app.ui.components

import com.elveno.app.domain.model.Customer

class ClickHandler(
    val onClick: (Any?) -> Unit,
    val customer: Customer,
    val mode: Int
) : () -> Unit {
    // mode 0 passes the customer itself, otherwise its id
    override fun invoke() {
        // Any mode other than 0 passes the id, so callers must match the argument type they
        // expect.
        when (mode) {
            0 -> onClick(customer)
            else -> onClick(customer.id)
        }
    }
}
