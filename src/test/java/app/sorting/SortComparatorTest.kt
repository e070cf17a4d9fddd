/*
 * Checks how SortComparator orders pairs by their first element, a customer id, using a map from
 * id to name.
 */
package app.sorting

import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparatorTest {
    /** The collection list's customer groups: by customer name; no customer and unknown ids last, in their order. */
    @Test fun customerGroupsByNameWithoutCustomerLast() {
        val groups = listOf("_sin_cliente_" to 1, "b" to 2, "x" to 3, "a" to 4)
        // Only a and b have names in this map.
        val sorted = groups.sortedWith(SortComparator(mapOf("a" to "Ana", "b" to "Bruno")))
        assertEquals(listOf("a", "b", "_sin_cliente_", "x"), sorted.map { it.first })
    }
}
