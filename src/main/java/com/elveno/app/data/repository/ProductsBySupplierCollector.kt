/*
 * Filters each emitted entity list by supplier and sends the matches, converted to domain
 * products, to the downstream collector.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.FlowCollector

class ProductsBySupplierCollector(
    private val collector: FlowCollector<List<Product>>,
    private val supplier: String,
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        // The match is a case-sensitive substring test, and entities with a null supplier are
        // always dropped; for example "Acme Ltd" matches "Acme", but "acme" does not.
        val filtered = value.filter { it.supplier?.contains(supplier) == true }
        collector.emit(filtered.map { it.toDomain() })
    }
}
