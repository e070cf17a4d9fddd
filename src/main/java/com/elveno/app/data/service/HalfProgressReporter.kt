/*
 * Forwards progress to the wrapped callback at half value, so 99 becomes 49.
 */
package com.elveno.app.data.service

internal class HalfProgressReporter(private val onProgress: (Int, String) -> Unit) : (Int, String) -> Unit {
    override fun invoke(progress: Int, status: String) { onProgress(progress / 2, status) }
}
