/*
 * Captures emitted stats lists into a shared ObjectRef; each emission replaces the previous one,
 * so after collection the ref holds the last list.
 */
package com.elveno.app.data.repository

import com.elveno.app.domain.repository.ProductSalesStats
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class TopSellingStatsCollector(
    private val stats: Ref.ObjectRef<List<ProductSalesStats>>,
) : FlowCollector<List<ProductSalesStats>> {
    override suspend fun emit(value: List<ProductSalesStats>) {
        stats.element = value
    }
}
