// Stands in for Firebase Performance Monitoring's Trace (firebase-perf is not served): keeps its
// attributes and counters in memory; like the real one, counters move only while it runs and a
// stopped trace takes no more changes.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    private var started = false
    private var stopped = false

    @Synchronized fun start() { started = true }
    @Synchronized fun stop() { if (started) stopped = true }
    /**
     * Takes any name and value without Firebase's limits on attribute count and length.
     */
    @Synchronized fun putAttribute(attribute: String, value: String) { if (!stopped) attributes[attribute] = value }
    @Synchronized fun getAttribute(attribute: String): String? = attributes[attribute]
    @Synchronized fun incrementMetric(metricName: String, incrementBy: Long) {
        if (started && !stopped) metrics[metricName] = getLongMetric(metricName) + incrementBy
    }
    @Synchronized fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L
}
