package com.elveno.app.data.service

// Wraps a header name in double quotes for the CSV headers line
internal object QuoteHeader : (String) -> CharSequence {
    /**
     * For example, name becomes "name", with its quotes added.
     */
    override fun invoke(it: String): CharSequence = "\"${it}\""
}
