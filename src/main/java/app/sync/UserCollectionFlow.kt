/*
 * Streams the signed-in user's collections from Firestore as lists and closes the producer if the
 * listener reports an error. With no user, it sends one empty list and stays open without a
 * listener.
 */
package app.sync

import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UserCollectionFlow(
    @JvmField val repository: CloudDataRepository
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val userId = repository.auth.currentUser?.uid
        if (userId == null || userId.isEmpty()) {
            scope.trySend(emptyList<Any?>())
            scope.awaitClose(NoOpCallback)
            return
        }
        val listener: ListenerRegistration = repository.collections.whereEqualTo("userId", userId)
            .addSnapshotListener { value, error ->
                if (error != null) scope.close(error) else scope.trySend(value?.documents.orEmpty().map { it.toCollectionDocument() })
            }
        scope.awaitClose(ListenerRemover(listener))
    }
}
