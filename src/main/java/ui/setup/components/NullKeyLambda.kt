package ui.setup.components

// Gives every item the same (null) value
object NullKeyLambda : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(it: Any?): Any? = null
}
