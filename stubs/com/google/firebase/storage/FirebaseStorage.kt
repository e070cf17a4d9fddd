// Stands in for Firebase Storage's FirebaseStorage and StorageReference (firebase-storage is not served):
// uploaded bytes are kept in a folder of the app (files/firebase-storage/<path>); the download URL has the
// real service's shape and, as offline, nothing can fetch it; getReferenceFromUrl reads such a URL back
// and getFile copies the kept bytes out.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    internal val root: File get() = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")

    /** Takes gs://bucket/path or a download URL as downloadUrl gives it. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference = StorageReference(when {
        fullUrl.startsWith("gs://") -> fullUrl.removePrefix("gs://").substringAfter('/', "")
        "/o/" in fullUrl -> Uri.decode(fullUrl.substringAfter("/o/").substringBefore('?'))
        else -> throw IllegalArgumentException("The storage Uri is not in the correct format: $fullUrl")
    }.trim('/'))

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(val path: String) {
    /**
     * An empty child name gives back the same path here; Firebase throws for it.
     */
    fun child(pathString: String) = StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    private val file: File get() = File(FirebaseStorage.getInstance().root, path)

    /**
     * Writes at once and gives the byte count; Firebase's putBytes gives an UploadTask that
     * completes asynchronously with a TaskSnapshot.
     */
    fun putBytes(bytes: ByteArray): Task<Long> {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        return Tasks.forResult(bytes.size.toLong())
    }

    /**
     * Gives the copied length, where Firebase gives a FileDownloadTask.
     */
    fun getFile(destinationFile: File): Task<Long> {
        if (!file.exists()) return Tasks.forException(StorageException("Object does not exist at location."))
        destinationFile.parentFile?.mkdirs()
        return Tasks.forResult(file.copyTo(destinationFile, overwrite = true).length())
    }

    /** Fails as the real one does when nothing was uploaded at this path. */
    val downloadUrl: Task<Uri>
        get() = if (!file.exists()) Tasks.forException(StorageException("Object does not exist at location."))
        else Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/" +
            FirebaseApp.getInstance().options.storageBucket + "/o/" + Uri.encode(path) + "?alt=media"))
}

class StorageException(message: String) : Exception(message)
