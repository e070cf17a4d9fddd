package app.limits

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.await

/**
 * Gestor de tokens FCM para usuarios.
 * Guarda y actualiza el token de dispositivo en Firestore.
 */
class FcmTokenManager(val firestore: FirebaseFirestore) {

    /**
     * Obtiene y guarda el token FCM del dispositivo en Firestore.
     *
     * @param uid Identificador del usuario autenticado
     * @return El token obtenido o null si falló
     */
    suspend fun saveToken(uid: String): String? {
        // Every failure, in fetching the token or in writing it, returns null rather than
        // throwing.
        return try {
            // Obtener el token actual del dispositivo
            val token = FirebaseMessaging.getInstance().token.await()

            // Guardar el token y la marca de tiempo de actualización
            firestore.collection("users")
                .document(uid)
                .set(
                    mapOf(
                        "fcmToken" to token,
                        "fcmTokenUpdatedAt" to Timestamp.now()
                    ),
                    SetOptions.merge()
                )
                .await()

            println("✅ Token FCM guardado para usuario $uid")
            token // Token guardado exitosamente
        } catch (e: Exception) {
            println("❌ Error guardando token FCM: ${e.message}")
            null // Hubo un error al guardar
        }
    }

    /**
     * Guarda el token del dispositivo para el usuario con sesión; sin sesión no hace nada.
     */
    suspend fun registerFcmToken(): String? =
        FirebaseAuth.getInstance().currentUser?.uid?.let { saveToken(it) }

    /**
     * Actualiza el token FCM del usuario.
     *
     * @param uid Identificador del usuario autenticado
     * @param token Nuevo token FCM
     */
    suspend fun updateToken(uid: String, token: String) {
        try {
            // update fails when the document does not exist, unlike saveToken; that error is only
            // logged.
            firestore.collection("users").document(uid).update(mapOf( "fcmToken" to token,
                    "fcmTokenUpdatedAt" to Timestamp.now()
                )
            ).await()
            println("✅ Token FCM actualizado para usuario $uid")
        } catch (e: Exception) {

            println("❌ Error actualizando token FCM: ${e.message}")
        }
    }
}
