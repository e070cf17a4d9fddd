package app.services

/** The customer list names its rows ContactData: they are the stored customers. */
typealias ContactData = com.elveno.app.domain.model.Customer
