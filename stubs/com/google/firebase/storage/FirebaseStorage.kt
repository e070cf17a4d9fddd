// Stands in for Firebase Storage's FirebaseStorage (firebase-storage is not served): the bucket is a
// folder of the app's files (firebase-storage/<bucket>), references are paths in it, and download URLs
// have the real https form so getReferenceFromUrl reads them back.
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.io.File
import java.net.URLDecoder

class FirebaseStorage private constructor() {
    internal val bucket: String by lazy { FirebaseApp.getInstance().options.storageBucket ?: "local" }
    internal val root: File by lazy { File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage/$bucket") }

    val reference: StorageReference get() = StorageReference(this, "")

    /** Takes gs://bucket/path or the https download URL this stand-in hands out. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val path = when {
            fullUrl.startsWith("gs://") -> fullUrl.removePrefix("gs://").substringAfter('/', "")
            "/o/" in fullUrl -> URLDecoder.decode(fullUrl.substringAfter("/o/").substringBefore('?'), "UTF-8")
            else -> throw IllegalArgumentException("The storage Uri is not in the correct format: $fullUrl")
        }
        return StorageReference(this, path.trim('/'))
    }

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}
