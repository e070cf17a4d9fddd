package app.sync

import com.elveno.app.domain.model.Product
import java.util.UUID
import kotlinx.coroutines.tasks.await

// Cuerpo de ProductRepository.addProduct: un producto sin id recibe uno nuevo; devuelve el id guardado.
class AddProductContinuation(private val repository: ProductRepository, private val product: Product) {
    suspend fun invokeSuspend(): String {
        val id = product.id.ifBlank { UUID.randomUUID().toString() }
        repository.collection.document(id).set(product.copy(id = id).toDocument()).await()
        return id
    }
}
