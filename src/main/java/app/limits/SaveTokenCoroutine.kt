/*
 * Writes the given token for the current Firebase user through the token manager's updateToken,
 * and only prints a warning when nobody is signed in.
 */
package app.limits

import com.elveno.app.notification.FCMService

class SaveTokenCoroutine(private val fcmService: FCMService,
                         private val token: String) {

     suspend operator fun invoke() {
        // Obtener el usuario autenticado actual de forma segura
        val currentUser = fcmService.firebaseAuth.currentUser
        val userId = currentUser?.uid

        if (userId != null) {
            fcmService.tokenManager.updateToken(userId, token)
        } else {
            println("\u26a0\ufe0f No hay usuario autenticado, token no guardado")
        }
    }
}
