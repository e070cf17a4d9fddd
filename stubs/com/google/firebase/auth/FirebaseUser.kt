// Stands in for Firebase Auth's FirebaseUser (firebase-auth is not served): an account of the FirebaseAuth stand-in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val email: String?, private val auth: FirebaseAuth) {
    @Volatile var isEmailVerified: Boolean = false
        internal set
    /** The Google account's name, for an account signed in with Google. */
    var displayName: String? = null
        internal set

    /**
     * Only records the request in sentEmails, whereas Firebase sends a mail.
     */
    fun sendEmailVerification(): Task<Void> {
        auth.sentEmails += "verify" to email.orEmpty()
        return Tasks.forResult(null)
    }
}
