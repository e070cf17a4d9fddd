// Stands in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a plain in-process sign-in
// service keeping the accounts the app registers, with the members the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    fun interface AuthStateListener { fun onAuthStateChanged(auth: FirebaseAuth) }

    private class Account(val user: FirebaseUser, val password: String)
    private val accounts = ConcurrentHashMap<String, Account>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    /** Verification and reset mails asked for, as (kind, email): "verify" or "reset". */
    val sentEmails: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    @Volatile var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    /**
     * No password-strength or email-format check is made, whereas Firebase rejects passwords under
     * six characters and malformed addresses.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        if (accounts.containsKey(email)) return Tasks.forException(FirebaseAuthUserCollisionException(
            "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."))
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email, this)
        accounts[email] = Account(user, password)
        signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email] ?: return Tasks.forException(FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
        if (account.password != password) return Tasks.forException(FirebaseAuthInvalidCredentialsException(
            "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."))
        signedIn(account.user)
    }

    /** A Google credential signs in the account its ID token names, creating it on first use. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = synchronized(this) {
        val claims = runCatching {
            // The token payload is decoded without checking its signature, issuer or expiry, all
            // of which Firebase verifies.
            org.json.JSONObject(String(android.util.Base64.decode(credential.idToken!!.split('.')[1], android.util.Base64.URL_SAFE)))
        }.getOrNull() ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException(
            "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."))
        val email = claims.optString("email")
        val account = accounts.getOrPut(email) { Account(FirebaseUser(claims.optString("sub").take(28), email, this), "") }
        account.user.isEmailVerified = true
        account.user.displayName = claims.optString("name").ifBlank { null }
        signedIn(account.user)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts.containsKey(email)) return Tasks.forException(FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
        sentEmails += "reset" to email
        return Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    /** The host's side of the verification link: marks the account's email as verified. */
    fun confirmEmail(email: String) { accounts[email]?.user?.isEmailVerified = true }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        /**
         * No FirebaseApp needs initializing, and accounts last only for the process. Firebase's
         * getInstance needs the default app and keeps the signed-in user across restarts.
         */
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance(): FirebaseAuth = instance
    }
}

/** What a sign-in or registration gives back. */
class AuthResult(val user: FirebaseUser?)
