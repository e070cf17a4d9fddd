/*
 * Returns a header's localized name wrapped in double quotes.
 */
package com.elveno.app.data.service

private class ExportToExcelHeaders(
    private val service: ExportService
) : (String) -> CharSequence {
    override fun invoke(h: String): CharSequence = "\"${service.localizeHeader(h)}\""
}
