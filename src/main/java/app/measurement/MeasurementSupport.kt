/*
 * One throw point for an operation that has no implementation here.
 */
package app.measurement

/** MeasurementHandler's web-trigger registration, which it does not carry out: never returns. */
internal object MeasurementSupport {
    fun failWebTrigger(): Nothing = throw NotImplementedError()
}
