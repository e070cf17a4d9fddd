/*
 * Another progress callback that discards each percentage and message.
 */
package com.elveno.app.data.service

internal object ExportToExcelUriProgress : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
    }
}
