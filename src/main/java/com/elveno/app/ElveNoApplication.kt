/*
 * Starts process-wide services when the app process is created. It turns on Firebase crash,
 * analytics and performance collection and loads invoice settings, all synchronously, before
 * onCreate returns. Notification-channel setup and FCM token registration are then launched on a
 * background scope without waiting for them. The same token manager is used again each time
 * Firebase Auth reports a signed-in user.
 */
package com.elveno.app

import app.navigation2.HiltApplication
import app.limits.FcmTokenManager
import app.limits.NotificationChannelsSetup
import app.logging.Logger
import app.ui.invoices.InvoiceSettingsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.perf.FirebasePerformance
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class ElveNoApplication : HiltApplication() {
    
    // Application-level coroutine scope for background operations
    internal val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    override fun onCreate() {
        super.onCreate()
        
        Logger.log("ElveNoApplication")
        
        // Configurar Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        
        Logger.log("ElveNoApplication")
        
        // Configurar Firebase Analytics
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        
        Logger.log("ElveNoApplication")
        
        // Configurar Firebase Performance Monitoring
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
        
        Logger.log("ElveNoApplication")
        
        // Initialize invoice settings store
        InvoiceSettingsStore.loadPreferences(this)
        
        // Initialize notification channels
        val notificationChannelsSetup = NotificationChannelsSetup(this)
        
        // Initialize FCM token management
        val firestore = FirebaseFirestore.getInstance()
        // One manager instance is captured by both the startup launch and the auth listener, so
        // every registration goes through the same object.
        val fcmTokenManager = FcmTokenManager(firestore)
        
        // Setup notification channels immediately
        applicationScope.launch {
            // Runs on Dispatchers.IO under the scope's SupervisorJob, so a failure here cancels
            // neither the token registration launched below nor the scope. The two launches have
            // no set order between them.
            notificationChannelsSetup.setupNotificationChannels()
        }

        // Register FCM token on app start
        applicationScope.launch {
            fcmTokenManager.registerFcmToken()
        }

        // Listen for auth state changes to register FCM token
        FirebaseAuth.getInstance().addAuthStateListener { auth ->
            if (auth.currentUser != null) {
                // Firebase calls this listener once when it is added and again on each sign-in or
                // sign-out. With a user already signed in at startup, registration therefore runs
                // here as well as from the launch above. The launch moves that work off the
                // listener's thread.
                applicationScope.launch {
                    fcmTokenManager.registerFcmToken()
                }
            }
        }

        Logger.log("ElveNoApplication")
    }
}
