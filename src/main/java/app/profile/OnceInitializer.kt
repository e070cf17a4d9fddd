/*
 * Runs a subclass's doInitialize at most once successfully across concurrent callers, with a mutex
 * that serializes attempts and a deferred that acts as the done flag.
 */
package app.profile

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class OnceInitializer {

    private val initLock = Mutex()

    private val initialized = CompletableDeferred<Unit>()

    abstract suspend fun doInitialize()

    suspend fun initializeOnce() {
        if (initialized.isCompleted) return
        initLock.withLock {
            // Checked again under the lock because another caller may have finished while this one
            // waited.
            if (initialized.isCompleted) return
            doInitialize()
            // Set only after doInitialize returns, so a throw leaves it unset and the next call
            // retries.
            initialized.complete(Unit)
        }
    }
}
