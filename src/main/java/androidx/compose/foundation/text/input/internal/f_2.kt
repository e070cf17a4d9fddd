/*
 * Two helpers that always throw NotImplementedError; their Nothing return type makes any code
 * after a call unreachable.
 */
package androidx.compose.foundation.text.input.internal

/** Outlined helpers of MeasurementHandler for the operations it does not carry out: they never return. */
object f_2 {
    @JvmStatic fun C(): Nothing = throw NotImplementedError()

    @JvmStatic fun D(): Nothing = throw NotImplementedError()
}
