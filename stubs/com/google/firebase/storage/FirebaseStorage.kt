// Stands in for Firebase Storage's FirebaseStorage and StorageReference (firebase-storage is not served):
// uploaded bytes are kept in a folder of the app (files/firebase-storage/<path>); the download URL has the
// real service's shape and, as offline, nothing can fetch it.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    internal val root: File get() = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(val path: String) {
    fun child(pathString: String) = StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    private val file: File get() = File(FirebaseStorage.getInstance().root, path)

    fun putBytes(bytes: ByteArray): Task<Long> {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        return Tasks.forResult(bytes.size.toLong())
    }

    /** Fails as the real one does when nothing was uploaded at this path. */
    val downloadUrl: Task<Uri>
        get() = if (!file.exists()) Tasks.forException(StorageException("Object does not exist at location."))
        else Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/" +
            FirebaseApp.getInstance().options.storageBucket + "/o/" + Uri.encode(path) + "?alt=media"))
}

class StorageException(message: String) : Exception(message)
