/*
 * Wraps service.localizeHeader as a function for joining header names.
 */
package com.elveno.app.data.service

private class ExportToCsvUriHeaders(
    private val service: ExportService
) : (String) -> CharSequence {
    override fun invoke(h: String): CharSequence = service.localizeHeader(h)
}
