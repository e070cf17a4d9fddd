/*
 * One shared zero-argument action that does nothing when invoked.
 */
package app.ui.components

object NoopAction : Function0<Unit> {
    override fun invoke() {
    }
}
