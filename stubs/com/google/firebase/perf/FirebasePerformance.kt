// Stands in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf is not served):
// the collection switch and new traces; nothing is sent anywhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    /**
     * This switch is kept only in memory, while Firebase persists it across app restarts.
     */
    @Volatile var isPerformanceCollectionEnabled: Boolean = true

    fun newTrace(traceName: String) = Trace(traceName)

    companion object {
        private val instance = FirebasePerformance()
        @JvmStatic fun getInstance(): FirebasePerformance = instance
    }
}
