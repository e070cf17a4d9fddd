/*
 * Watches the chat messages of every customer that belongs to one user and raises a notification
 * for new client messages. A one-time Firestore query finds the customers. One collector per
 * customer is then launched in the shared scope of LimitNotifier. Message ids already handled are
 * kept in its sentCritical set, so each message is processed only once across emissions.
 */
package app.limits

import com.elveno.app.domain.model.SenderType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class CustomerChatMonitor(
    private val monitor: LimitNotifier,
    private val userId: String
) {

    suspend operator fun invoke() {
        try {
            val customersSnapshot = monitor.firestore.collection("customers")
                .whereEqualTo("userId", userId)
                .get()
                .await()

            for (customerDoc in customersSnapshot.documents) {
                val customerId = customerDoc.id
                val customerName = customerDoc.getString("name") ?: "Cliente"
                // Falls back to the customer id when the document has no lastCollectionId.
                val collectionId = customerDoc.getString("lastCollectionId") ?: customerId

                monitor.chatRepository.getMessages(customerId, collectionId).onEach { messages ->


                    for (message in messages) {
                        if (message.senderType == SenderType.CLIENT) {

                            if (!monitor.sentCritical.contains(message.id)) {
                                // The id is recorded before the age check, so a message that is
                                // too old here is never notified on later emissions either.
                                monitor.sentCritical.add(message.id)

                                // Verificar tiempo del mensaje
                                val now = Clock.System.now()
                                val messageTime = Instant.fromEpochMilliseconds(message.timestamp)
                                // Whole minutes by integer division: a message 179,999 ms old
                                // gives 2 and is notified, and one 180,000 ms old gives 3 and is
                                // skipped. A timestamp ahead of the clock gives a negative value,
                                // which also passes.
                                val minutesDiff = (now.toEpochMilliseconds() - messageTime.toEpochMilliseconds()) / 60000

                                if (minutesDiff <= 2) {
                                    val messageContent = message.message
                                    // The channel comes from the message itself, not from the
                                    // collectionId chosen above.
                                    val channelId = message.collectionId

                                    monitor.notificationHelper.showChatNotification(
                                        customerName,
                                        messageContent,
                                        channelId,
                                        customerId
                                    )

                                    println("🔔 Notificación de chat: ${message.id}")
                                }
                            }
                        }
                    }
                }.launchIn(monitor.scope)
            }
        } catch (e: Exception) {
            // Only failures of the customers query and the collector setup land here; errors
            // thrown inside the launched collectors go to monitor.scope instead.
            println("❌ Error monitoreando chat: ${e.message}")
        }
    }
}
