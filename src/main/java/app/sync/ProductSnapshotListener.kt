package app.sync

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.channels.ProducerScope

/**
 * Listener personalizado para los snapshots de productos
 * Reemite la lista completa de productos en cada snapshot
 */
internal class ProductSnapshotListener(
    private val channel: ProducerScope<List<Product>>,
    private val firestore: ProductRepository
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // A listener error ends the flow with that error, so collectors see it as failure and no
        // further lists are sent.
        if (error != null) {
            // Si hay un error, cerrar el channel
            channel.close(error)
            return
        }

        // Reemitir toda la lista de productos cuando cualquier cambio ocurre
        val products = value?.documents?.mapNotNull { firestore.toProduct(it) } ?: emptyList()
        // trySend does not suspend; if the channel cannot take the list right now it is dropped.
        channel.trySend(products)
    }
}
