/*
 * Action that, when invoked, writes its fixed status into the shared status state.
 */
package app.ui.collections

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.CollectionStatus

class SetStatusAction(
    private val status: CollectionStatus,
    private val statusState: MutableState<CollectionStatus>,
) : () -> Unit {
    override fun invoke() {
        statusState.value = status
    }
}
