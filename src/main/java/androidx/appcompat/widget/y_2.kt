/*
 * Normalizes a polynomial's coefficients when it is built, so the leading coefficient is nonzero
 * unless the polynomial is zero.
 */
package androidx.appcompat.widget

/**
 * Polynomial over a Galois field [c] (app.field.GaloisField, or the Reed-Solomon field), with its
 * coefficients [d] highest degree first. Leading zeros are dropped; all zeros leave the single 0.
 */
class y_2(@JvmField val c: Any?, coefficients: IntArray) {
    @JvmField
    val d: Any?

    init {
        // An empty coefficient array throws IllegalArgumentException.
        require(coefficients.isNotEmpty())
        val first = coefficients.indexOfFirst { it != 0 }
        // For example, [0,0,3,1] gives first = 2 and keeps [3,1], while [0,0] gives first = -1 and
        // becomes [0]. A one-element array such as [5] or [0] is kept as the same array, without a
        // copy.
        d = when {
            first == 0 || coefficients.size == 1 -> coefficients
            first < 0 -> intArrayOf(0)
            else -> coefficients.copyOfRange(first, coefficients.size)
        }
    }
}
