/*
 * Returns a row's value for a key as text, or an empty string when the key is absent.
 */
package com.elveno.app.data.service

private class ExportToExcelUriValues(private val row: Map<String, Any>) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = row[it]?.toString() ?: ""
}
