package app.sync

import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class UploadProductImage(
    private val firestore: CloudSyncRepository,
    private val imagePath: String?,
    private val firebaseUid: String,
    private val productId: String
) {
    suspend fun upload(): String? {
        // The local copy lets Kotlin smart-cast the nullable property after the null check.
        val imagePath = this.imagePath
        if (imagePath == null || imagePath.isBlank()) {
            return null
        }

        val imageService = firestore.imageService
        val context = firestore.context
        
        // Si ya es cloud URL, retornarla
        if (!imageService.isLocalUrl(imagePath)) {
            // Only imageService.isLocalUrl decides what counts as local. Anything it rejects is
            // passed through without any checks.
            return imagePath
        }

        // Convertir a archivo (puede ser file:// o content:// URI)
        val imageFile = when {
            imagePath.startsWith("/data/") -> File(imagePath)
            imagePath.startsWith("file://") -> {
                val path = Uri.parse(imagePath).path
                if (path != null) File(path) else throw Exception("No se pudo extraer path del URI: $imagePath")
            }
            imagePath.startsWith("content://") -> {
                // Para content URIs, copiar a un archivo temporal primero
                try {
                    val contentUri = Uri.parse(imagePath)
                    val inputStream = context.contentResolver.openInputStream(contentUri)
                        ?: throw Exception("No se pudo abrir el input stream para content:// URI: $imagePath")

                    // A content URI has no direct file path, so its bytes are copied into the
                    // cache dir. The uid, the product id and the current millis make the name
                    // unique per call.
                    val tempFile = File(context.cacheDir, "backup_temp_${System.currentTimeMillis()}_${firebaseUid}_${productId}.jpg")

                    // Usar el InputStream directamente
                    val outputStream = FileOutputStream(tempFile)
                    outputStream.use { output ->
                        inputStream.copyTo(output)
                    }
                    // Cerrar el input stream
                    inputStream.close()

                    tempFile
                } catch (e: Exception) {
                    // This wraps every failure in the block, including the null-stream one, so the
                    // message can nest two error texts.
                    throw Exception("Error convirtiendo content:// URI a archivo: $imagePath - ${e.message}", e)
                }
            }
            else -> File(imagePath)
        }

        // Verificar que el archivo existe y es legible
        if (!imageFile.exists()) {
            val errorMessage = "Archivo de imagen no existe: ${imageFile.absolutePath} (URL original: $imagePath)"
            throw Exception(errorMessage)
        }
        
        if (!imageFile.canRead()) {
            val errorMessage = "No se puede leer archivo (permisos insuficientes): ${imageFile.absolutePath}"
            throw Exception(errorMessage)
        }
        
        // Verificar tamaño del archivo
        val fileSize = imageFile.length()
        // An existing but zero-byte file is rejected before any upload is attempted.
        if (fileSize == 0L) {
            val errorMessage = "Archivo de imagen está vacío: ${imageFile.absolutePath}"
            throw Exception(errorMessage)
        }

        // The millis suffix gives each upload a new object path. For example, uid u1 and product
        // p9 give products/u1/p9_12345.jpg.
        val cloudPath = "products/$firebaseUid/${productId}_${System.currentTimeMillis()}.jpg"
        
        val uploadResult = imageService.uploadImageToCloud(imageFile, cloudPath)
        return if (uploadResult.isSuccess) {
            // A success that carries no value yields null, the same result as having no image.
            uploadResult.getOrNull()
        } else {
            val exception = uploadResult.exceptionOrNull()
            val errorMessage = exception?.message ?: "Error desconocido"
            // The upload's own exception is kept as the cause, so its stack trace survives.
            throw Exception(
                "Error subiendo imagen a Firebase Storage: $errorMessage", 
                exception
            )
        }
    }
}
