/*
 * Stores customers in Room and mirrors each write to the signed-in user's Firestore customers
 * collection. Every write changes Room first and then the cloud; with no signed-in user the
 * collection is null and the chained cloud calls are skipped. A cloud failure surfaces from await
 * after the local change is already done.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.dao.CustomerDao
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.google.firebase.firestore.CollectionReference
import app.sync.toDocument
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** Copia en la nube users/{uid}/[name] del usuario con sesión; null sin sesión. */
internal suspend fun FirebaseFirestore.userCollection(authRepository: AuthRepository, name: String): CollectionReference? =
    authRepository.getCurrentUser().first()?.id?.let { collection("users/$it/$name") }

/**
 * Clientes en Room, con copia en users/{uid}/customers.
 */
class CustomerRepositoryImpl(
    private val customerDao: CustomerDao,
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthRepository
) : CustomerRepository {

    /**
     * Resolved on every call, so it follows sign-in changes; a null result turns each chained
     * cloud call below into a no-op.
     */
    private suspend fun cloud() = firestore.userCollection(authRepository, "customers")

    override fun getAllCustomers(): Flow<List<Customer>> = customerDao.getAllCustomers().map { list -> list.map { it.toDomain() } }

    override suspend fun getCustomerById(id: String): Customer? = customerDao.getCustomerById(id)?.toDomain()

    override suspend fun getCustomerByEmail(email: String): Customer? = customerDao.getCustomerByEmail(email)?.toDomain()

    override suspend fun addCustomer(customer: Customer) {
        // A blank id gets a random UUID, so the Room row and the Firestore document share the same
        // id.
        val saved = customer.copy(id = customer.id.ifBlank { UUID.randomUUID().toString() })
        customerDao.insertCustomer(saved.toEntity())
        // set replaces the whole document, so after a successful write the cloud copy matches what
        // was stored locally.
        cloud()?.document(saved.id)?.set(saved.toDocument())?.await()
    }

    override suspend fun updateCustomer(customer: Customer) {
        customerDao.updateCustomer(customer.toEntity())
        cloud()?.document(customer.id)?.set(customer.toDocument())?.await()
    }

    override suspend fun deleteCustomer(id: String) {
        customerDao.deleteCustomer(id)
        // The local row is deleted first, so if the cloud delete fails the customer remains only
        // in Firestore.
        cloud()?.document(id)?.delete()?.await()
    }
}
