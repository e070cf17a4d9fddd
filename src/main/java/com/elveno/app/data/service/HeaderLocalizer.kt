/*
 * Wraps ExportService.localizeHeader as a function from header key to CharSequence.
 */
package com.elveno.app.data.service

private class HeaderLocalizer(private val service: ExportService) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = service.localizeHeader(it)
}
