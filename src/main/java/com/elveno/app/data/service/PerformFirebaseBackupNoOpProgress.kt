/*
 * Stateless progress callback that accepts a percentage and status text and discards both.
 */
package com.elveno.app.data.service

internal object PerformFirebaseBackupNoOpProgress : (Int, String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") progress: Int, @Suppress("UNUSED_PARAMETER") status: String) {
        // No-op progress callback
    }
}
