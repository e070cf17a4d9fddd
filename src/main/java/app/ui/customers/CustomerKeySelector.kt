package app.ui.customers

import com.elveno.app.domain.model.Customer

// Stable list key and content type for customer items
object CustomerKeySelector {
    fun contactData(customer: Customer): Any = customer.id
    fun contactDataType(customer: Customer): Any = "customer"
}
