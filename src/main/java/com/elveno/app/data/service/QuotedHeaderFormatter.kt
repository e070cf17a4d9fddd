/*
 * Wraps each header's localized name in double quotes, without escaping it.
 */
package com.elveno.app.data.service

private class QuotedHeaderFormatter(private val service: ExportService) : (String) -> CharSequence {
    override fun invoke(header: String): CharSequence =
        "\"${service.localizeHeader(header)}\""
}
