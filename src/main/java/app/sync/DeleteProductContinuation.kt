package app.sync

import kotlinx.coroutines.tasks.await

// Cuerpo de ProductRepository.deleteProduct: borra el producto y sus movimientos de stock.
class DeleteProductContinuation(private val repository: ProductRepository, private val productId: String) {
    suspend fun invokeSuspend() {
        repository.movements.whereEqualTo("productId", productId).get().await().documents.forEach { it.reference.delete().await() }
        repository.collection.document(productId).delete().await()
    }
}
