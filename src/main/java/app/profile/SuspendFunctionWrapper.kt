/*
 * Wraps a suspend lambda so that invoking this object runs it and returns its result.
 */
package app.profile

class SuspendFunctionWrapper(private val block: suspend () -> Any?) {
    suspend operator fun invoke(): Any? {
        return block()
    }
}
