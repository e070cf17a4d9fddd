package com.elveno.app.data.service

import android.content.Context
import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Imágenes de productos, perfil y logo: copia local de la imagen elegida y subida a Firebase Storage.
 */
class ImageService(private val storage: FirebaseStorage) {

    /** Copia la imagen (content:// o file://) a images/<folder>/<fileName> del almacenamiento de la app. */
    suspend fun saveImageLocally(context: Context, imageUri: Uri, fileName: String, folder: String = "inventory"): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                val dir = File(context.getExternalFilesDir(null), "images/$folder").apply { mkdirs() }
                val file = File(dir, fileName)
                val input = context.contentResolver.openInputStream(imageUri)
                    ?: throw Exception("No se pudo abrir la imagen: $imageUri")
                input.use { i -> file.outputStream().use { i.copyTo(it) } }
                file
            }
        }

    /** Sube el archivo a la ruta dada del Storage y devuelve su URL de descarga. */
    suspend fun uploadImageToCloud(file: File, path: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val ref = storage.reference.child(path)
            ref.putFile(Uri.fromFile(file)).await()
            ref.downloadUrl.await().toString()
        }
    }

    /** Descarga la imagen de una URL del Storage al archivo destino. */
    suspend fun downloadImage(url: String, destination: File): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            storage.getReferenceFromUrl(url).getFile(destination).await()
            destination
        }
    }

    /** Rutas y URIs del dispositivo son locales; las URLs http(s) y gs:// están en la nube. */
    fun isLocalUrl(path: String): Boolean =
        !(path.startsWith("http://") || path.startsWith("https://") || path.startsWith("gs://"))
}
