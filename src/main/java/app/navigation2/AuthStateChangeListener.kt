/*
 * Turns auth state callbacks into coroutines. Each change launches a new AuthStateHandler on the
 * application scope, so the callback returns without waiting for the handler to finish.
 */
package app.navigation2

import com.google.firebase.auth.FirebaseAuth
import com.elveno.app.ElveNoApplication
import app.limits.FcmTokenManager
import kotlinx.coroutines.launch

class AuthStateChangeListener(
    private val application: ElveNoApplication,
    private val tokenManager: FcmTokenManager
) : FirebaseAuth.AuthStateListener {

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        application.applicationScope.launch {
            AuthStateHandler(
                firebaseAuth = auth,
                tokenManager = tokenManager
            ).invoke()
        }
    }
}
