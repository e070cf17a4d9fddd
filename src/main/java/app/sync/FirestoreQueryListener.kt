/*
 * Turns Firestore query snapshots into typed lists sent through a coroutine producer, closing the
 * producer on a listener error. Documents are converted to the target class, Product and
 * StockMovement copies take the document id, and product lists keep only low-stock items.
 */
package app.sync

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import kotlinx.coroutines.channels.ProducerScope

class FirestoreQueryListener<T : Any>(
    private val producer: ProducerScope<List<T>>,
    private val clazz: Class<T>
) : EventListener<QuerySnapshot> {

    // Selector form of the flows: 1 stock movements, any other kind products
    @Suppress("UNCHECKED_CAST")
    constructor(producer: ProducerScope<Any?>, kind: Int) :
        this(producer as ProducerScope<List<T>>, (if (kind == 1) StockMovement::class.java else Product::class.java) as Class<T>)

    override fun onEvent(
        snapshot: QuerySnapshot?,
        error: FirebaseFirestoreException?
    ) {
        // An error closes the flow with that exception and sends nothing.
        if (error != null) {
            producer.close(error)
            return
        }

        // Documents converting to null are skipped; a null snapshot sends an empty list.
        val items = snapshot?.documents
            ?.mapNotNull { doc ->
                doc.toObject(clazz)?.let { obj ->
                    when (obj) {
                        is Product -> obj.copy(id = doc.id)
                        is StockMovement -> obj.copy(id = doc.id)
                        else -> obj
                    } as? T
                }
            }
            ?: emptyList()

        // Product queries only report items at or below their minimum stock
        val result = if (clazz == Product::class.java) {
            items.filter {
                // Equal counts pass: stock 5 with minimum 5 is kept, stock 6 is dropped.
                val product = it as Product
                product.stockQuantity <= product.minimumStock
            }
        } else {
            items
        }

        // trySend does not suspend inside the callback; its result is ignored.
        producer.trySend(result)
    }
}
