/*
 * A single-method interface, so a lambda can serve as the scoring function.
 */
package app.sorting

import u5.InvoiceListFilterBar

/** The score of an item against the reference item, by which SortComparator kind 0 orders (highest first). */
fun interface CategoryRowCard {
    fun toAnonymousClass(item: InvoiceListFilterBar, reference: InvoiceListFilterBar): Double
}
