/*
 * Handles FCM callbacks. Each new device token is saved in a coroutine off the callback thread. An
 * incoming message that carries a body is shown as a general notification.
 */
package com.elveno.app.notification

import app.limits.FcmTokenManager
import app.limits.NotificationChannelsSetup
import app.limits.NotificationHelper
import app.limits.SaveTokenCoroutine
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Recibe los mensajes push de FCM y guarda cada token nuevo del dispositivo.
 */
class FCMService : FirebaseMessagingService() {
    val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    val tokenManager by lazy { FcmTokenManager(FirebaseFirestore.getInstance()) }
    /**
     * SupervisorJob keeps one failed token save from cancelling later launches. The IO dispatcher
     * runs the save away from the callback thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        scope.launch { SaveTokenCoroutine(this@FCMService, token)() }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data["title"] ?: "ElveNo"
        // The title falls back to the data payload and then to a fixed name. A message with no
        // body in either place is dropped without a notification.
        val body = message.notification?.body ?: message.data["body"] ?: return
        NotificationHelper(this, NotificationChannelsSetup(this)).showGeneralNotification(title, body)
    }
}
