/*
 * Copies the image behind a content URI into a new cache file named with the current time, then
 * stores that file's URI as the selected logo in the view model's UI state.
 */
package app.ui.settings

import android.net.Uri

class CompanyLogoCopier(private val viewModel: BusinessProfileViewModel, private val logoUri: Uri) {
    suspend operator fun invoke() {
        try {
            val file = java.io.File(
                viewModel.context.cacheDir,
                "company_logo_${System.currentTimeMillis()}.jpg"
            )
            
            // Leer el contenido del URI
            viewModel.context.contentResolver.openInputStream(logoUri)?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            
            // Actualizar el estado con la URI del archivo copiado
            viewModel.uiState.value = viewModel.uiState.value.copy(selectedLogoUri = android.net.Uri.fromFile(file))
            println("🏢 DEBUG: Logo de empresa guardado en caché: ${file.absolutePath}")
        } catch (e: Exception) {
            println("❌ DEBUG: Error guardando logo de empresa en caché: ${e.message}")
        }
    }
}
