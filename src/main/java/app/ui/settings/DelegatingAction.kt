/*
 * A no-argument callback that calls resetSaveState on the given EditProfileViewModel for kind 0, 1
 * or 2, and calls its resetForm for any other kind.
 */
package app.ui.settings

class DelegatingAction(
    private val kind: Int,
    private val target: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2 -> perform()
            else -> perform()
        }
    }

    private fun perform() {
        when (kind) {
            0 -> app.ui.settings.resetSaveState(target)
            1 -> app.ui.settings.resetSaveState(target)
            2 -> app.ui.settings.resetSaveState(target)
            else -> target.resetForm()
        }
    }
}
