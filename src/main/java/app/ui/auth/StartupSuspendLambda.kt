/*
 * invoke launches the session check in the view model's scope and returns without waiting for it.
 */
package app.ui.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartupSuspendLambda(private val owner: SessionViewModel2) {
    suspend operator fun invoke() {
        owner.viewModelScope.launch {
            SessionCheckLambda(owner)()
        }
    }
}
