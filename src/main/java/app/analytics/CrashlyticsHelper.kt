/*
 * Thin wrappers over Firebase Crashlytics for recording exceptions, log lines and user data.
 */
package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Registro de errores y datos de sesión en Firebase Crashlytics.
 */
class CrashlyticsHelper {
    /**
     * This is a getter, so getInstance is called on every use instead of being stored.
     */
    private val crashlytics get() = FirebaseCrashlytics.getInstance()

    fun recordException(e: Throwable) = crashlytics.recordException(e)

    fun log(message: String) = crashlytics.log(message)

    fun logMessage(message: String) = log(message)

    fun setUserId(userId: String) = crashlytics.setUserId(userId)

    fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    /**
     * Sets the user id first, then stores the email under the custom key user_email.
     */
    fun setUser(userId: String, email: String) {
        setUserId(userId)
        setCustomKey("user_email", email)
    }
}
