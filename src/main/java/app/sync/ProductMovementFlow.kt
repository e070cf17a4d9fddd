/*
 * Bridges a Firestore query to a producer scope. A snapshot listener for one product's movements
 * is registered with the scope, and invoke suspends until the scope closes.
 */
package app.sync

import com.elveno.app.domain.model.StockMovement
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ProductMovementFlow(
    @JvmField val repository: ProductRepository,
    @JvmField val productId: String
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // The query filters on productId and sorts by timestamp descending, so each snapshot lists
        // the newest movement first.
        val listener: ListenerRegistration = repository.movements.whereEqualTo("productId", productId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener(FirestoreQueryListener<StockMovement>(scope, 1))
        scope.awaitClose(ListenerRemover(listener, 8))
    }
}
