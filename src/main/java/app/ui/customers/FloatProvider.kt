package app.ui.customers

/**
 * Always returns the stored value; the index is never read.
 */
class FloatProvider(
    private val value: Float,
    // Every index yields the same value.
    private val index: Int,
) : () -> Float {
    override fun invoke(): Float = value
}
