/*
 * Compares elements in one of two modes fixed by the constructor. One mode ranks filter-bar items
 * by a score the extractor computes against a reference item. The other ranks client-id pairs by
 * the display name a map gives them.
 */
package app.sorting

import u5.InvoiceListFilterBar

class SortComparator : Comparator<Any?> {

    /**
     * 0 selects the score mode; any other value takes the name branch.
     */
    val kind: Int
    val source: Any
    val key: Any

    // Ordena por puntuación, de mayor a menor, respecto al elemento de referencia
    constructor(extract: CategoryRowCard, stop: InvoiceListFilterBar) {
        kind = 0
        source = extract
        key = stop
    }

    // Comparador simple por nombre de cliente; sin cliente o sin nombre se ordena al final
    constructor(namesMap: Map<String, String>) {
        kind = 1
        source = namesMap
        key = "_sin_cliente_"
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val itemToCompare = key as InvoiceListFilterBar
                val a1 = o1 as InvoiceListFilterBar

                val a2 = o2 as InvoiceListFilterBar
                val extractor = source as CategoryRowCard

                val a = extractor.toAnonymousClass(a1, itemToCompare)
                val b = extractor.toAnonymousClass(a2, itemToCompare)
                // Passing b before a reverses the natural order, so higher scores come first.
                b.compareTo(a)
            }

            else -> {
                val n1 = ((o1 as Pair<*, *>).first as String?)
                val n2 = ((o2 as Pair<*, *>).first as String?)
                // Example: an id mapped to "Ana" compared with the sentinel key gives "Ana" versus
                // "zzz", so the "Ana" pair sorts first; a null or unmapped id also becomes "zzz".
                val nombre1 = if (n1 == key as String) "zzz" else (source as Map<*, *>)[n1] as String? ?: "zzz"

                val nombre2 = if (n2 == key) "zzz" else (source as Map<*, *>)[n2] as String? ?: "zzz"
                compareValues(nombre1, nombre2)
            }
        }
    }
}
