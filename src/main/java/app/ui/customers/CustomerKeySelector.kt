package app.ui.customers

import com.elveno.app.domain.model.Customer

// Stable list key for customer items
private val CustomerKeySelector = { customer: Customer -> customer.id }
