/*
 * Loads the preferences store for the current user's id, and does nothing when the user or id is
 * null.
 */
package app.navigation2

import app.ui.auth.AuthViewModel
import flowfilter.UiPreferencesStore

suspend fun UserIdLoader(
    userViewModel: AuthViewModel,
    appRepository: UiPreferencesStore
) {
    userViewModel.currentUser.value?.id?.let { userId ->
        appRepository.loadForUser(userId)
    }
}
