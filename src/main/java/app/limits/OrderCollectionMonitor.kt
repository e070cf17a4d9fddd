/*
 * Watches the order responses in every collection owned by one user and notifies about approved
 * orders created in the last few minutes. A one-time Firestore query lists the collections, and a
 * collector is launched for each one in the scope of LimitNotifier. Response ids are kept in its
 * sentWarnings set, so each order is considered only once.
 */
package app.limits

import com.elveno.app.domain.model.OrderStatus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class OrderCollectionMonitor(
    private val monitor: LimitNotifier,
    private val userId: String
) {

    suspend operator fun invoke() {
        try {
            val collectionsSnapshot = monitor.firestore.collection("collections")
                .whereEqualTo("userId", userId)
                .get()
                .await()

            for (collectionDoc in collectionsSnapshot.documents) {
                val collectionId = collectionDoc.id

                // Each collection gets its own collector. Calling invoke again starts further
                // collectors, while sentWarnings still blocks repeat notifications.
                monitor.collectionResponseRepository.getResponses(collectionId).onEach { responses ->


                    for (response in responses) {
                        if (response.status == OrderStatus.APPROVED) {

                            if (!monitor.sentWarnings.contains(response.id)) {
                                // Marked before the age check, so an approved order older than the
                                // window is never notified later.
                                monitor.sentWarnings.add(response.id)

                                // Verificar tiempo del pedido
                                val now = Clock.System.now()
                                // createdAt carries no zone, so it is read in the device's current
                                // default time zone before it is compared with the clock.
                                val orderTime = response.createdAt.toInstant(TimeZone.currentSystemDefault())
                                val minutesDiff = (now.toEpochMilliseconds() - orderTime.toEpochMilliseconds()) / 60000

                                // Integer minutes: an order created 5 min 59 s ago gives 5 and is
                                // notified, and one 6 minutes old gives 6 and is skipped.
                                if (minutesDiff <= 5) {
                                    val rId = response.id
                                    val rClientName = response.clientName
                                    val rItemCount = response.itemCount
                                    val rSubtotal = response.subtotal

                                    // The collection id comes from the query result for this
                                    // collector, not from the response.
                                    monitor.notificationHelper.showOrderNotification(
                                        orderId = rId,
                                        clientName = rClientName,
                                        itemCount = rItemCount,
                                        subtotal = rSubtotal,
                                        collectionId = collectionId
                                    )

                                    println("🔔 Notificación de nuevo pedido: ${response.id}")
                                }
                            }
                        }
                    }
                }.launchIn(monitor.scope)
            }
        } catch (e: Exception) {
            // Catches failures of the collections query; errors raised inside the launched
            // collectors are not handled here.
            println("❌ Error monitoreando pedidos: ${e.message}")
        }
    }
}
