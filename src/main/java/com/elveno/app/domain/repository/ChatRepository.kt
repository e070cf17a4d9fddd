/*
 * Declares the chat contract: messages are sent per customer, observed as a Flow scoped by
 * customer and collection, and marked read in batches by id.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.ChatMessage
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    suspend fun sendMessage(message: ChatMessage, customerId: String)
    fun getMessages(customerId: String, collectionId: String): Flow<List<ChatMessage>>
    suspend fun markMessagesAsRead(customerId: String, collectionId: String, messageIds: List<String>)
}
