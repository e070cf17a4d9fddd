/*
 * Contract for customers: one live list stream, plus suspend calls to find by id or by email, add,
 * update and delete by id.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.flow.Flow

interface CustomerRepository {
    fun getAllCustomers(): Flow<List<Customer>>
    suspend fun getCustomerById(id: String): Customer?
    suspend fun getCustomerByEmail(email: String): Customer?
    suspend fun addCustomer(customer: Customer)
    suspend fun updateCustomer(customer: Customer)
    suspend fun deleteCustomer(id: String)
}
