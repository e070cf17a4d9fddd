/*
 * Shared NOOP instance of a () -> Unit whose invoke does nothing.
 */
package app.ui.settings

class NoOpAction2 : () -> Unit {
        override fun invoke() {}
        companion object {
            val NOOP = NoOpAction2()
        }
    }
