/*
 * Issues the access tokens used by the customer web portal; each token is a Firestore document
 * naming the customer and the collections assigned to them when it was created.
 * getOrGenerateCustomerToken reuses a stored token or issues a new one. It then writes the new
 * token to the local customer and to the customer's cloud document, along with the portal link
 * built by generatePortalUrl.
 */
package com.elveno.app.data.service

import app.ui.collections.Constants
import com.elveno.app.BuildConfig
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * Token de acceso del cliente al portal web y su enlace. El portal busca el token en
 * customerTokens/{token}, con el cliente y las colecciones que tiene asignadas.
 */
class CustomerTokenService(
    private val localCustomerRepo: CustomerRepository,
    private val localCollectionRepo: CollectionRepository,
    private val firestore: FirebaseFirestore
) {
    suspend fun generateToken(customerId: String): String {
        // A random UUID without its dashes gives a 32-character hex token.
        val token = UUID.randomUUID().toString().replace("-", "")
        // The collection list is a snapshot, so collections assigned later do not appear in an
        // existing token's document.
        val collectionIds = localCollectionRepo.getCollections().first()
            .filter { customerId in it.associatedCustomerIds }.map { it.id }
        firestore.collection("customerTokens").document(token).set(
            mapOf("customerId" to customerId, "collectionIds" to collectionIds, "createdAt" to Timestamp.now())
        ).await()
        return token
    }

    /** El token guardado del cliente, o uno nuevo que queda en el cliente local y en customers/{id} con el id del dueño (CustomerChatMonitor lo busca así). */
    suspend fun getOrGenerateCustomerToken(customer: Customer): String {
        customer.accessToken?.takeIf { it.isNotBlank() }?.let { return it }
        val token = generateToken(customer.id)
        localCustomerRepo.updateCustomer(customer.copy(accessToken = token))
        // merge keeps the other fields already in the customer's document; userId falls back to
        // the signed-in account when the customer has none.
        firestore.collection("customers").document(customer.id).set(
            mapOf("name" to customer.name, "userId" to (customer.userId ?: FirebaseAuth.getInstance().currentUser?.uid), "accessToken" to token, "tokenPortalLink" to generatePortalUrl(token)),
            SetOptions.merge()
        ).await()
        return token
    }

    fun generatePortalUrl(token: String): String = "${BuildConfig.BACK_URL}${Constants.PORTAL_WEB_ROUTE}/$token"
}
