/*
 * Finishes a confirmed logout on the caller's coroutine in three steps. It clears the stored UI
 * preferences, hides the profile overlay, and then suspends while a snackbar is shown.
 */
package app.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import flowfilter.UiPreferencesStore

/** Cierre de sesión confirmado: borra las preferencias, cierra el perfil y avisa con "Sesión cerrada". */
suspend fun SaleSubmitCoroutine(uiPreferencesStore: UiPreferencesStore, snackbarHostState: SnackbarHostState, showProfileScreen: MutableState<*>) {
    uiPreferencesStore.clear()
    // The state must hold a Boolean. The cast is unchecked, so another type only fails later,
    // where the value is read as that type.
    @Suppress("UNCHECKED_CAST")
    (showProfileScreen as MutableState<Boolean>).value = false
    // showSnackbar suspends until the snackbar is dismissed or times out, so this function returns
    // only after that.
    snackbarHostState.showSnackbar("Sesión cerrada")
}
