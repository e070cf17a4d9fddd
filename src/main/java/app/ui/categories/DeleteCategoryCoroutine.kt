/*
 * Deletes a category through the view model's repository, setting _saving while the call runs and
 * reporting any failure in _error.
 */
package app.ui.categories

internal suspend fun deleteCategoryCoroutine(
    viewModel: CustomCategoryViewModel,
    categoryId: String
) {
    try {
        viewModel._saving.value = true
        viewModel._error.value = null
        viewModel.categoryRepository.deleteCategory(categoryId)
    } catch (e: Exception) {
        // A null exception message appears as the text null.
        viewModel._error.value = "Error al eliminar categoría: ${e.message}"
    } finally {
        // Runs after success and failure alike, so _saving is false again once the call ends.
        viewModel._saving.value = false
    }
}
