package app.ui.auth

import kotlinx.coroutines.flow.first

/** Lee una vez el usuario actual y deja el resultado en isLoggedIn. */
class SessionCheckLambda(private val owner: SessionViewModel2) {
    suspend operator fun invoke() {
        owner.isLoggedIn.value = owner.authRepository.getCurrentUser().first() != null
    }
}
