// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf) — traces are kept in
// memory only; nothing is sent.
package com.google.firebase.perf.metrics

/**
 * Records when it was started and stopped (System.currentTimeMillis, 0 while not yet), its
 * attributes and its counters. A second start, or a stop before start or after stop, is ignored.
 */
class Trace(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()

    @Volatile var startTimeMillis: Long = 0L
        private set
    @Volatile var stopTimeMillis: Long = 0L
        private set

    @Synchronized
    fun start() {
        if (startTimeMillis == 0L) startTimeMillis = System.currentTimeMillis()
    }

    @Synchronized
    fun stop() {
        if (startTimeMillis != 0L && stopTimeMillis == 0L) stopTimeMillis = System.currentTimeMillis()
    }

    @Synchronized
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    @Synchronized
    fun getAttribute(attribute: String): String? = attributes[attribute]

    @Synchronized
    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    @Synchronized
    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L
}
