/*
 * Runs Google sign-in in two steps. getSignInIntent gives the account picker intent for the caller
 * to launch, and signInWithResult takes the data returned by the picker and signs in to Firebase
 * with the account's ID token.
 */
package com.elveno.app.data.service

import android.content.Context
import android.content.Intent
import com.elveno.app.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await

/**
 * Inicio de sesión con Google: el selector de cuentas y el paso de la cuenta elegida a Firebase.
 */
class GoogleSignInService(private val context: Context) {
    /**
     * Built on first use. requestIdToken with the web client id is what gives the chosen account
     * the ID token that the Firebase credential needs.
     */
    private val client: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        )
    }

    fun getSignInIntent(): Intent = client.signInIntent

    /** Lee la cuenta que devolvió el selector e inicia sesión en Firebase con su token. */
    suspend fun signInWithResult(data: Intent?): Result<FirebaseUser> = runCatching {
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
        // A failure in either awaited task becomes a failed Result, and so does a null Firebase
        // user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).await().user
            ?: throw Exception("No se pudo iniciar sesión con Google")
    }

    suspend fun signOut() {
        // Signs out of the Google client only; the Firebase session is not ended here.
        client.signOut().await()
    }
}
