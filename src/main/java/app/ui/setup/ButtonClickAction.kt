/*
 * Adapts the view model's advanceStep into a no-argument click callback; each kind value, listed
 * or not, makes the same call.
 */
package app.ui.setup

internal class ButtonClickAction(private val kind: Int, private val target: InitialSetupViewModel) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> target.advanceStep()
            1 -> target.advanceStep()
            2 -> target.advanceStep()
            else -> target.advanceStep()
        }
    }
}
