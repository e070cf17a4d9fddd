/*
 * Declares customer storage: a Flow of all customers, single reads by id or email, and inserts,
 * updates and deletes. Balance also has its own narrower update.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CustomerEntity
import kotlinx.coroutines.flow.Flow

interface CustomerDao {
    fun getAllCustomers(): Flow<List<CustomerEntity>>

    suspend fun insertCustomer(customer: CustomerEntity)

    suspend fun updateCustomer(customer: CustomerEntity)
    
    /**
     * Writes only the balance, with a nullable updatedAt, instead of replacing the whole row.
     */
    suspend fun updateCustomerBalance(id: String, balance: Double, updatedAt: Long?)

    suspend fun deleteCustomer(id: String)

    suspend fun getTotalCustomerCount(): Int

    suspend fun insertCustomers(customers: List<CustomerEntity>)

    suspend fun getCustomerById(id: String): CustomerEntity?
    
    suspend fun getCustomerByEmail(email: String): CustomerEntity?
    
    suspend fun deleteAllCustomers()
}
