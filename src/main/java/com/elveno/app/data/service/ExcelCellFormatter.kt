/*
 * Turns one row's value for a key into a double-quoted field, and doubles any quotes inside it.
 */
package com.elveno.app.data.service

private class ExcelCellFormatter(private val row: Map<String, Any>) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence {
        val value = row[key] ?: ""
        val stringValue = value.toString()
        // Both branches wrap the value in quotes. Only values holding a comma, quote or newline
        // get inner quotes doubled.
        return if (stringValue.contains(",") || stringValue.contains("\"") || stringValue.contains("\n")) {
            "\"${stringValue.replace("\"", "\"\"")}\""
        } else {
            "\"$stringValue\""
        }
    }
}
