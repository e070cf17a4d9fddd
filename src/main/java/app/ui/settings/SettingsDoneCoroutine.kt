package app.ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Cierra la sesión de Google y de Firebase y luego avisa a la pantalla. */
class SettingsDoneCoroutine(
    private val viewModel: SettingsActions,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sin cuenta de Google en el dispositivo no hay nada que cerrar ahí
        runCatching { viewModel.googleSignInService.signOut() }
        viewModel.authRepository.signOut()
        onDone()
    }
}
