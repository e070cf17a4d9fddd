package app.ui.settings

import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * ✅ DEBUG: Guardar imagen de perfil en caché local
 */
internal class SaveProfileImageToCache(
  private val viewModel: EditProfileViewModel,
  private val imageUri: Uri
) {
  fun execute() {
    try {
      // Crear nombre de archivo único
      val fileName = "profile_${System.currentTimeMillis()}.jpg"

      // Each call writes a new timestamped file into cacheDir, so earlier copies stay until the
      // system clears the cache.
      val file = File(viewModel.context.cacheDir, fileName)

      // Copiar imagen al caché
      viewModel.context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
        FileOutputStream(file).use { outputStream ->
          inputStream.copyTo(outputStream)
        }
      }
      println("\ud83d\udc64 DEBUG: Imagen de perfil guardada en cach\u00e9: ${file.absolutePath}")
    } catch (e: Exception) {
      println("\u274c DEBUG: Error guardando imagen de perfil en cach\u00e9: ${e.message}")
    }
  }
}
