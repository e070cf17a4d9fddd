package u5

/** An item that SortComparator kind 0 ranks against a reference item; the comparator calls none of its members. */
interface InvoiceListFilterBar
