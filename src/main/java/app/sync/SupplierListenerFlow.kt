/*
 * Streams the active products of one supplier. A Firestore snapshot listener built from the scope
 * and repository is registered, and invoke suspends until the scope closes.
 */
package app.sync

import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SupplierListenerFlow(
    @JvmField val repository: ProductRepository,
    @JvmField val supplierName: String
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // Both equalities must hold: supplier must equal supplierName and isActive must be exactly
        // true.
        val listener: ListenerRegistration = repository.collection.whereEqualTo("supplier", supplierName)
            .whereEqualTo("isActive", true)
            .addSnapshotListener(ProductSnapshotListener(scope, repository))
        scope.awaitClose(ListenerRemover(listener))
    }
}
