package app.ui.inventory

import app.profile.EmissionCollector

/**
 * Resumes the collector by emitting null as the value.
 */
class EmitContinuation(private val collector: EmissionCollector) {
    suspend fun invoke() {
        // Re-enters the collector's suspended emit
        collector.emit(null)
    }
}
