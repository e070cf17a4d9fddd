// Stands in for Firebase Storage's StorageReference (firebase-storage is not served): an object is a
// file under the stand-in bucket folder; uploads copy bytes in, downloads copy them out, each call a
// finished Task as the real one becomes.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.net.URLEncoder

class StorageReference internal constructor(private val storage: FirebaseStorage, private val objectPath: String) {
    private val file get() = File(storage.root, objectPath)

    val path: String get() = "/$objectPath"
    val name: String get() = objectPath.substringAfterLast('/')

    fun child(pathString: String) = StorageReference(storage, listOf(objectPath, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = runCatching {
        val input = FirebaseApp.getInstance().applicationContext.contentResolver.openInputStream(uri)
            ?: throw StorageException("No se pudo leer $uri", StorageException.ERROR_UNKNOWN)
        file.parentFile?.mkdirs()
        val bytes = input.use { i -> file.outputStream().use { i.copyTo(it) } }
        Tasks.forResult(UploadTask.TaskSnapshot(this, bytes))
    }.getOrElse { Tasks.forException(it as? Exception ?: Exception(it)) }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/${storage.bucket}/o/" +
            URLEncoder.encode(objectPath, "UTF-8") + "?alt=media"))
        else Tasks.forException(notFound())

    fun getFile(destinationFile: File): Task<FileDownloadTask.TaskSnapshot> {
        if (!file.isFile) return Tasks.forException(notFound())
        destinationFile.parentFile?.mkdirs()
        return Tasks.forResult(FileDownloadTask.TaskSnapshot(file.copyTo(destinationFile, overwrite = true).length()))
    }

    private fun notFound() = StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND)

    override fun toString() = "gs://${storage.bucket}$path"
}
