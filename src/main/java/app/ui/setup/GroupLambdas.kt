package app.ui.setup

import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.UUID

/** Guarda las categorías de la vista previa para el usuario con sesión, en su orden. */
suspend fun GroupLambdas(viewModel: InitialSetupViewModel2, categories: List<CategoryPreview>) {
    try {
        val userId = viewModel.authRepository.getCurrentUserId().first() ?: throw IllegalStateException("No hay sesión iniciada")
        categories.forEachIndexed { index, c ->
            viewModel.categoryRepository.insertCategory(
                CustomCategory(id = UUID.randomUUID().toString(), name = c.name, icon = c.icon, color = c.colorHex, userId = userId, sortOrder = index)
            )
        }
        viewModel.mutableUiState.update { it.copy(isLoading = false, isCompleted = true) }
    } catch (e: Exception) {
        viewModel.mutableUiState.update { it.copy(isLoading = false, hasError = true, errorMessage = "Error al guardar las categorías: ${e.message}") }
    }
}
