/*
 * Notifies once per product that the inventory repository reports as low on stock. The shared
 * sentOther set of LimitNotifier remembers which products were already notified while they stay on
 * the list.
 */
package app.limits

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LowStockMonitor(
    private val monitor: LimitNotifier
) {

    suspend operator fun invoke() {
        monitor.inventoryRepository.getLowStockProducts().onEach { lowStock ->


            for (product in lowStock) {
                if (!monitor.sentOther.contains(product.id)) {
                    // A listed product whose stock is still above its minimum is not recorded, so
                    // it is checked again on the next emission.
                    if (product.stockQuantity <= product.minimumStock) {
                        monitor.sentOther.add(product.id)

                        monitor.notificationHelper.showLowStockNotification(
                            productName = product.name,
                            currentStock = product.stockQuantity,
                            minimumStock = product.minimumStock,
                            productId = product.id
                        )

                        println("🔔 Notificación de stock bajo: ${product.name}")
                    }
                }
            }

            val currentLowStockIds = lowStock.map { it.id }.toSet()
            // Drops ids that are absent from the latest list, so a product that recovers and later
            // runs low again is notified anew.
            monitor.sentOther.removeAll { it !in currentLowStockIds }
        }.launchIn(monitor.scope)
    }
}
