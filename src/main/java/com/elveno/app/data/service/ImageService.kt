/*
 * Copies picked images into app storage, uploads files to Firebase Storage and downloads them
 * back. Each operation runs on the IO dispatcher and returns errors as a failed Result. isLocalUrl
 * separates file paths and content Uris from cloud URLs.
 */
package com.elveno.app.data.service

import android.content.Context
import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Imágenes: copia local en la app y subida a Firebase Storage.
 */
class ImageService(private val storage: FirebaseStorage) {

    /** Rutas de archivo o de content provider; las URL de la nube no son locales. */
    fun isLocalUrl(url: String): Boolean =
        url.startsWith("file://") || url.startsWith("content://") || url.startsWith("/")

    /** Copia la imagen elegida en files/images/[fileName]. */
    suspend fun saveImageLocally(context: Context, imageUri: Uri, fileName: String): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            // Creates files/images when it is missing; an existing file with the same name is
            // overwritten.
            val file = File(File(context.filesDir, "images").apply { mkdirs() }, fileName)
            val input = context.contentResolver.openInputStream(imageUri)
                ?: throw Exception("No se pudo abrir la imagen: $imageUri")
            input.use { i -> file.outputStream().use { i.copyTo(it) } }
            file
        }
    }

    /** [path] es la ruta completa en la nube o una carpeta, donde se usa el nombre del archivo. */
    suspend fun uploadImageToCloud(file: File, path: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // A last path segment that contains a dot is taken as a file name. products/p1.jpg is
            // used as is, while products becomes products/ followed by the local file's name.
            val fullPath = if (path.substringAfterLast('/').contains('.')) path else "$path/${file.name}"
            val ref = storage.reference.child(fullPath)
            // Reads the whole file into memory for the upload, then returns the download URL of
            // the stored object.
            ref.putBytes(file.readBytes()).await()
            ref.downloadUrl.await().toString()
        }
    }

    /** Descarga la imagen de una URL de la nube al archivo destino. */
    suspend fun downloadImage(url: String, destination: File): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            // A URL that Storage cannot resolve throws here and comes back as a failed Result.
            storage.getReferenceFromUrl(url).getFile(destination).await()
            destination
        }
    }
}
