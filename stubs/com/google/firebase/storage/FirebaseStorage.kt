// Stands in for Firebase Storage's FirebaseStorage (firebase-storage is not served). The app only gets
// the instance and hands it to ImageService; no storage member is called yet.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}
