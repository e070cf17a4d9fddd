/*
 * Copies each emitted Double into a shared DoubleRef, so after collection the ref holds only the
 * last value.
 */
package com.elveno.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class InventoryValueRefCollector(
    private val ref: Ref.DoubleRef,
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        ref.element = value
    }
}
