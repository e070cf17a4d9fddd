package app.ui.callbacks

/**
 * Function that ignores its argument and returns null.
 */
object NoOpFunction : (Any?) -> Any? {
    /**
     * The argument is ignored and the result is always null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
