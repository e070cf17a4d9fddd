/*
 * Stores and streams chat messages for one collection under the signed-in user's
 * collections/{id}/chat subcollection. sendMessage writes a flat document, getMessages turns a
 * live query into a flow, and markMessagesAsRead sets isRead one document at a time.
 */
package app.sync

import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.repository.ChatRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Chat de una colección con un cliente en users/{uid}/collections/{collectionId}/chat.
 */
class ChatRemoteSource(private val firestore: FirebaseFirestore) : ChatRepository {

    /**
     * The uid is resolved on every call, so each operation throws IllegalStateException when
     * nobody is signed in.
     */
    private fun chat(collectionId: String) = firestore.collection(
        "users/${FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Usuario no autenticado")}/collections"
    ).document(collectionId).collection("chat")

    override suspend fun sendMessage(message: ChatMessage, customerId: String) {
        // A blank id gets a random UUID, which becomes both the document id and the stored id
        // field.
        val id = message.id.ifBlank { UUID.randomUUID().toString() }
        // senderType is stored by enum name; set replaces any earlier document with the same id.
        chat(message.collectionId).document(id).set(mapOf(
            "id" to id, "collectionId" to message.collectionId, "customerId" to customerId,
            "senderId" to message.senderId, "senderName" to message.senderName, "senderType" to message.senderType.name,
            "message" to message.message, "timestamp" to message.timestamp, "isRead" to message.isRead
        )).await()
    }

    override fun getMessages(customerId: String, collectionId: String): Flow<List<ChatMessage>> = callbackFlow {
        // The query takes only this customer's messages, in timestamp order. Each snapshot
        // replaces the whole list, with id taken from the document id, and a listener error closes
        // the flow with that error.
        val registration = chat(collectionId).whereEqualTo("customerId", customerId).orderBy("timestamp")
            .addSnapshotListener { value, error ->
                if (error != null) close(error)
                else trySend(value?.documents.orEmpty().mapNotNull { d -> d.toObject(ChatMessage::class.java)?.copy(id = d.id) })
            }
        // Keeps the flow open until the collector cancels, then removes the Firestore listener.
        awaitClose { registration.remove() }
    }

    override suspend fun markMessagesAsRead(customerId: String, collectionId: String, messageIds: List<String>) {
        // Updates run one after another, so a failing one, e.g. for a document that doesn't exist,
        // throws and leaves the remaining ids unmarked.
        messageIds.forEach { chat(collectionId).document(it).update(mapOf("isRead" to true)).await() }
    }
}
