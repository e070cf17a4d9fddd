/*
 * Takes each user emitted by the auth repository's currentUser flow and writes it into the view
 * model's userState. A null clears the state. When the repository is an AuthRepository2 and
 * FirebaseAuth has a signed-in user, userState gets the result of fetchUser for that session
 * instead of the emitted value.
 */
package app.ui.settings

import com.google.firebase.auth.FirebaseAuth
import com.elveno.app.domain.model.User
import app.sync.AuthRepository2
import kotlinx.coroutines.flow.FlowCollector

class UserFlowCollector(
    private val viewModel: SettingsActions
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        if (value == null) {
            viewModel.userState.value = null
        } else {
            val repository = viewModel.authRepository
            if (repository !is AuthRepository2) {
                viewModel.userState.value = value
            } else {
                val currentUser = FirebaseAuth.getInstance().currentUser
                // With no Firebase session there is nothing to fetch, so the emitted user is
                // stored as it is.
                if (currentUser == null) {
                    viewModel.userState.value = value
                } else {
                    // Carga el usuario completo a partir de la sesión actual
                    viewModel.userState.value = repository.fetchUser(currentUser)
                    println("\u2705 DEBUG SettingsViewModel: Datos completos cargados desde Firestore")
                }
            }
        }
    }
}
