/*
 * Starts and stops Firebase Performance traces.
 */
package app.analytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Trazas de Firebase Performance: startTrace crea y arranca, stopTrace cierra.
 */
class PerformanceHelper {
    /**
     * The returned trace is already running; pass it to stopTrace to end it.
     */
    fun startTrace(name: String): Trace = FirebasePerformance.getInstance().newTrace(name).apply { start() }

    fun stopTrace(trace: Trace) = trace.stop()
}
