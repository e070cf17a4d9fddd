/*
 * Attaches a Firestore snapshot listener, built from the producer scope and repository, to
 * documents whose isActive is true, and removes it once the scope closes.
 */
package app.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActiveListenerProducer(
    private val source: ProductRepository
) {
    suspend fun start(scope: ProducerScope<Any?>) {
        val listener = source.collection
            .whereEqualTo("isActive", true)
            .addSnapshotListener(ProductSnapshotListener(scope, source))
        // awaitClose suspends until the channel closes, so start only returns after the listener
        // has been removed.
        scope.awaitClose { listener.remove() }
    }
}
