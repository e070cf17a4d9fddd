/*
 * Formats one row field as quoted text, doubling inner quotes when the value contains a comma,
 * quote or line feed.
 */
package com.elveno.app.data.service

private class ExportToExcelValues(private val row: Map<String, Any>) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        val value = row[it]?.toString() ?: ""
        return if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            "\"${value.replace("\"", "\"\"")}\""
        } else "\"$value\""
    }
}
