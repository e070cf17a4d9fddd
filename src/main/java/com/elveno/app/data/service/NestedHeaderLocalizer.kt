/*
 * Passes each header key to ExportService.localizeHeader and returns its CharSequence result.
 */
package com.elveno.app.data.service

private class NestedHeaderLocalizer(private val service: ExportService) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = service.localizeHeader(it)
}
