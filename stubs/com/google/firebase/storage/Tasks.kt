// Stands in for Firebase Storage's task results and errors (firebase-storage is not served), with the
// members the app reads.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference, val bytesTransferred: Long)
}

class FileDownloadTask private constructor() {
    class TaskSnapshot internal constructor(val bytesTransferred: Long)
}

class StorageException(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
