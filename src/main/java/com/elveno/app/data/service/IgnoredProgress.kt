/*
 * Single shared progress callback whose invoke discards every progress value and status.
 */
package com.elveno.app.data.service

internal object IgnoredProgress : (Int, String) -> Unit {
    override fun invoke(progress: Int, status: String) { }
}
