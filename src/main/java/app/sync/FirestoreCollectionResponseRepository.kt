/*
 * Stores and reads customer order responses in Firestore under the signed-in user's collections,
 * where each collection holds a responses subcollection. Paths are rebuilt from the current auth
 * user on every access, so every call throws IllegalStateException when nobody is signed in.
 * getResponses streams a live, newest-first list for one collection. Lookups by response id alone
 * search every collection in turn through find. Writes go straight to the document path built from
 * the response's collectionId and id.
 */
package app.sync

import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.CollectionResponseRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Pedidos de los clientes en users/{uid}/collections/{collectionId}/responses.
 */
class FirestoreCollectionResponseRepository(private val firestore: FirebaseFirestore) : CollectionResponseRepository {

    /**
     * A getter, not a stored value, so a change of signed-in user takes effect on the next call.
     */
    private val collections
        get() = firestore.collection("users/${FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Usuario no autenticado")}/collections")

    private fun responses(collectionId: String) = collections.document(collectionId).collection("responses")

    /**
     * Each snapshot is mapped in full and sorted by createdAt descending before it is sent; a
     * listener error closes the flow with that error.
     */
    override fun getResponses(collectionId: String): Flow<List<CollectionResponse>> = callbackFlow {
        val registration = responses(collectionId).addSnapshotListener { value, error ->
            if (error != null) close(error)
            else trySend(value?.documents.orEmpty().map { it.toCollectionResponseDocument() }.sortedByDescending { it.createdAt })
        }
        // Removes the listener once the collector cancels or the flow closes.
        awaitClose { registration.remove() }
    }

    /**
     * Reads every collection, then fetches the given id inside each one in order, one round trip
     * per collection, and returns the first document that exists, or null when none does.
     */
    private suspend fun find(responseId: String): DocumentSnapshot? = collections.get().await().documents
        .firstNotNullOfOrNull { c -> c.reference.collection("responses").document(responseId).get().await().takeIf { it.exists() } }

    override suspend fun getResponseById(responseId: String): CollectionResponse? = find(responseId)?.toCollectionResponseDocument()

    override suspend fun addResponse(response: CollectionResponse) {
        // A blank id gets a fresh random UUID, and that id is also written into the stored
        // document.
        val id = response.id.ifBlank { UUID.randomUUID().toString() }
        responses(response.collectionId).document(id).set(response.copy(id = id).toDocument()).await()
    }

    override suspend fun updateResponse(response: CollectionResponse) {
        // set replaces the whole document, and updatedAt is stamped with the current local time,
        // overriding whatever the caller passed.
        responses(response.collectionId).document(response.id).set(response.copy(updatedAt = localNow()).toDocument()).await()
    }

    override suspend fun updateStatus(responseId: String, status: OrderStatus) {
        val doc = find(responseId) ?: throw IllegalArgumentException("Pedido no encontrado")
        // Only status (as the enum name) and updatedAt (as text) change; all other fields stay as
        // stored.
        doc.reference.update(mapOf("status" to status.name, "updatedAt" to localNow().toString())).await()
    }
}
