/*
 * Discards the stored sale draft and closes the restore dialog, as a () -> Unit callback.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState

class DismissDraftAction(
    val draftStore : DraftStore,
    val showRestoreDialog : MutableState<Boolean>,
    val variant : Int
) : () -> Unit {

    override fun invoke() {
        // Both variants clear the stored draft and close the dialog
        when (variant) {
            0 -> {
                draftStore.clearDraft()
                showRestoreDialog.value = false
            }
            else -> {
                draftStore.clearDraft()
                showRestoreDialog.value = false
            }
        }
    }
}
