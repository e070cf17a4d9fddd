/*
 * Copies each emitted user's name and phone into the setup state, writing empty strings when the
 * user is null.
 */
package app.ui.setup

suspend fun CurrentUserCollector(viewModel: InitialSetupViewModel) {
    viewModel.authRepository.currentUser.collect { currentUser ->
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            userName = currentUser?.name ?: "",
            userPhone = currentUser?.phone ?: ""
        )
    }
}
