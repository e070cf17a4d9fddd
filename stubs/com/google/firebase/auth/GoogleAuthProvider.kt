// Stands in for Firebase Auth's GoogleAuthProvider and AuthCredential (firebase-auth is not served): a
// credential carries the Google ID token, whose payload names the account (email, sub).
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String, internal val idToken: String?)

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    /**
     * The access token is dropped, whereas Firebase's credential keeps it.
     */
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken)
}
