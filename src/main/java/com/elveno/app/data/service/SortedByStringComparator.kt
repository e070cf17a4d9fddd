/*
 * Compares two strings in their natural order using compareValues.
 */
package com.elveno.app.data.service

private class SortedByStringComparator : Comparator<String> { override fun compare(a: String, b: String) = compareValues(a, b) }
