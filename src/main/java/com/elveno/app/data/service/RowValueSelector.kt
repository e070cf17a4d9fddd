/*
 * Returns a row value's text by key, empty when missing or null.
 */
package com.elveno.app.data.service

private class RowValueSelector(private val row: Map<String, Any?>) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = (row[key]?.toString() ?: "")
}
