/*
 * Gives callers one shared throw site for an unsupported case; fail() never returns normally.
 */
package app.failure

// The shrunk ComponentBuilderImpl's outlined throw (its kind 13 can't be built), written from its call.
object FailureHelper {
    @JvmStatic
    fun fail(): Nothing = throw UnsupportedOperationException()
}
