/*
 * Applies an edit to the selected category. It raises the saving flag, clears any old error,
 * copies the selection with the new fields and a local-time updatedAt, and writes it through the
 * repository. Success closes the dialog and clears the selection. A missing selection or a thrown
 * exception sets an error message instead.
 */
package app.ui.categories

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/// Actualiza la categoría seleccionada con los nuevos datos
suspend fun UpdateCategoryCoroutine(viewModel: CustomCategoryViewModel, name: String, description: String, icon: String, color: String) {
    try {
        viewModel._saving.value = true
        viewModel._error.value = null
        val category = viewModel.selected.value
        if (category == null) {
            viewModel._error.value = "No hay categoría seleccionada para editar"
            // Returning here still passes through finally, so the saving flag is reset.
            return
        }
        val now = Clock.System.now()
        val nowDt = now.toLocalDateTime(TimeZone.currentSystemDefault())
        val updated = category.copy(
            name = name,
            description = description,
            icon = icon,
            color = color,
            updatedAt = nowDt
        )
        viewModel.categoryRepository.updateCategory(updated)
        viewModel._dialogOpen.value = false
        viewModel._selected.value = null
    } catch (e: Exception) {
        viewModel._error.value = "Error al actualizar categoría: ${e.message}"
    } finally {
        viewModel._saving.value = false
    }
}
