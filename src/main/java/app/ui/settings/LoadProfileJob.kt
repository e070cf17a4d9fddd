package app.ui.settings

/** Sigue al usuario con sesión y rellena el formulario con sus datos. */
suspend fun LoadProfileJob(viewModel: EditProfileViewModel) {
    viewModel.authRepository.currentUser.collect { user ->
        val state = viewModel._uiState.value
        viewModel._uiState.value = state.copy(
            user = user,
            userName = user?.name ?: state.userName,
            userEmail = user?.email ?: state.userEmail,
            name = if (state.hasChanges) state.name else user?.name ?: state.name,
            phone = if (state.hasChanges) state.phone else user?.phone ?: state.phone,
            isLoading = false
        )
    }
}
