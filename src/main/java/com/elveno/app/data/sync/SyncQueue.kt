/*
 * Holds failed cloud writes as suspend lambdas in a thread-safe queue. processPending runs each
 * one once and puts failures back at the tail.
 */
package com.elveno.app.data.sync

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Cambios que no llegaron a la nube, para reintentarlos en orden.
 */
class SyncQueue {
    private val pending = ConcurrentLinkedQueue<suspend () -> Unit>()

    val size: Int get() = pending.size

    fun enqueue(operation: suspend () -> Unit) {
        pending += operation
    }

    /** Reintenta cada cambio una vez; los que vuelven a fallar quedan en la cola. Devuelve cuántos quedan. */
    suspend fun processPending(): Int {
        // Runs only as many operations as were queued at the start, so those put back wait for the
        // next call. A null from poll just skips that turn.
        repeat(pending.size) {
            val operation = pending.poll() ?: return@repeat
            try {
                operation()
            } catch (e: Exception) {
                pending += operation
            }
        }
        return pending.size
    }
}
