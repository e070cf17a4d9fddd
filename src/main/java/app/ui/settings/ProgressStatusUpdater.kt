/*
 * Turns a percent-and-status callback into BackupViewModel state updates. Kind 0 sets only
 * progress and message, while any other kind also stores the fraction in uiState.restoreProgress.
 */
package app.ui.settings

internal class ProgressStatusUpdater(private val owner: BackupViewModel, private val kind: Int) : (Int, String) -> Unit {

    override fun invoke(percent: Int, status: String) {
        when (kind) {
            0 -> {
                // Dividing by 100f keeps the fraction, so 50 gives 0.5f rather than 0.
                owner.progressState.value = percent / 100f
                owner.messageState.value = status
            }
            else -> {
                val progress = percent / 100f
                owner.progressState.value = progress
                owner.messageState.value = status
                owner.uiState.value = owner.uiState.value.copy(restoreProgress = progress)
            }
        }
    }

}
