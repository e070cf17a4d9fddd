/*
 * Registers the device's FCM token after a sign-in state change, and does nothing while no user is
 * signed in.
 */
package app.navigation2

import app.limits.FcmTokenManager
import com.google.firebase.auth.FirebaseAuth

/**
 * Tras un cambio de sesión, guarda el token FCM del dispositivo si hay un usuario.
 */
class AuthStateHandler(
    private val firebaseAuth: FirebaseAuth,
    private val tokenManager: FcmTokenManager
) {
    suspend fun invoke() {
        // Reads currentUser at call time, so a sign-out that happens before this runs skips
        // registration.
        if (firebaseAuth.currentUser != null) tokenManager.registerFcmToken()
    }
}
