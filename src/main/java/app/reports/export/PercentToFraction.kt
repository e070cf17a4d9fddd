/*
 * Converts percent to a fraction when invoked; for example, 25 yields 0.25 whatever kind holds.
 */
package app.reports.export

class PercentToFraction(val percent: Int, val kind: Int) : Function0<Float> { override operator fun invoke(): Float = when {
            kind < 0 -> percent / 100f
            kind > 0 -> percent / 100f
            else -> percent / 100f
        } }
