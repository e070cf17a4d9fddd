/*
 * Keeps the customer-facing copy of collections in Firestore. Each save rewrites the collection
 * document, writes one product document per item from the local inventory, and then deletes
 * product documents no longer in the collection. Reads go straight to Firestore, and the live list
 * comes from a callbackFlow whose body is a UserCollectionFlow. Every call that needs the owner
 * reads uid, which throws when nobody is signed in.
 */
package app.sync

import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Colecciones publicadas para el portal de clientes: collections/{id} (con userId) y sus productos en
 * collections/{id}/products; la plantilla de cada cliente en customers/{customerId}.
 */
class CloudDataRepository(
    private val firestore: FirebaseFirestore,
    private val inventoryRepository: InventoryRepository,
    private val customerRepository: CustomerRepository,
    val auth: FirebaseAuth
) : CollectionRepository {
    val collections = firestore.collection("collections")

    private val uid: String get() = auth.currentUser?.uid ?: throw IllegalStateException("Usuario no autenticado")

    /**
     * The flow body is a UserCollectionFlow object, so the element type isn't checked and the
     * result is cast here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCollections(): Flow<List<Collection>> = callbackFlow(UserCollectionFlow(this)) as Flow<List<Collection>>

    override suspend fun getById(id: String): Collection? =
        collections.document(id).get().await().takeIf { it.exists() }?.toCollectionDocument()

    /**
     * Adding and updating share one path, since set creates or replaces the document.
     */
    override suspend fun addCollection(collection: Collection) = updateCollection(collection)

    /** Guarda la colección y, por cada ítem, el producto tal como lo verá el cliente. */
    override suspend fun updateCollection(collection: Collection) {
        val document = collections.document(collection.id)
        // updatedAt is stamped at write time, and the document records the current uid as userId.
        document.set(collection.copy(updatedAt = localNow()).toDocument(uid)).await()
        for (item in collection.items) {
            // Items whose product isn't in the inventory are skipped, but their ids still enter
            // itemIds below, so an older product document for them is kept.
            val product = inventoryRepository.getProductById(item.productId) ?: continue
            // price is the item's special price when set, otherwise the product's sale price, e.g.
            // special 8.0 with sale 10.0 stores 8.0.
            document.collection("products").document(product.id).set(mapOf(
                "productId" to product.id, "name" to product.name, "description" to product.description,
                "price" to (item.specialPrice ?: product.salePrice), "photoUrl" to product.photoUrl,
                "notes" to item.notes, "displayOrder" to item.displayOrder, "isFeatured" to item.isFeatured,
                "stockQuantity" to product.stockQuantity
            )).await()
        }
        val itemIds = collection.items.map { it.productId }.toSet()
        // Pruning runs after all writes, so a failure partway leaves the new products written and
        // stale ones not yet removed.
        document.collection("products").get().await().documents
            .filter { it.id !in itemIds }.forEach { it.reference.delete().await() }
    }

    override suspend fun deleteCollection(id: String) {
        val document = collections.document(id)
        // Products go first because deleting a Firestore document leaves its subcollections in
        // place.
        document.collection("products").get().await().documents.forEach { it.reference.delete().await() }
        document.delete().await()
    }

    override suspend fun updateTemplateForCustomer(customerId: String, template: CollectionWebTemplate) {
        // A customer not found locally is stored with the name Cliente; merge keeps the other
        // fields of the customer document.
        val customer = customerRepository.getCustomerById(customerId)
        firestore.collection("customers").document(customerId).set(mapOf(
            "userId" to uid, "name" to (customer?.name ?: "Cliente"), "webTemplate" to template.name,
            "updatedAt" to localNow().toString()
        ), SetOptions.merge()).await()
    }

    /**
     * Counts only this user's collections by reading every matching document.
     */
    suspend fun getTotalCollectionCount(): Int = collections.whereEqualTo("userId", uid).get().await().size()
}
