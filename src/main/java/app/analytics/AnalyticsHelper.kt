/*
 * Sends analytics events to Firebase by turning a map of parameters into a Bundle. The instance
 * methods wrap the companion's logEvent with fixed event and parameter names.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * Eventos de Firebase Analytics. logEvent también se llama sin instancia (AnalyticsHelper.logEvent).
 */
class AnalyticsHelper {
    fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) = Companion.logEvent(eventName, params)

    fun setUserId(userId: String?) = Firebase.analytics.setUserId(userId)

    /**
     * Uses Firebase's predefined names for the login event and its method parameter.
     */
    fun logLoginEvent(method: String) = logEvent(FirebaseAnalytics.Event.LOGIN, mapOf(FirebaseAnalytics.Param.METHOD to method))

    /**
     * A null categoryId is left out of the bundle, because the companion skips null values.
     */
    fun logProductAdded(productName: String, categoryId: String?) =
        logEvent("product_added", mapOf("product_name" to productName, "category_id" to categoryId))

    fun logProductDeleted(productName: String) = logEvent("product_deleted", mapOf("product_name" to productName))

    companion object {
        fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
            val bundle = Bundle()
            // Analytics takes text and numbers; anything else goes as its text
            params.forEach { (key, value) ->
                when (value) {
                    // Null entries are dropped. Int widens to Long and Float to Double, so 3 is
                    // sent as 3L, and a Boolean true is sent as the string true.
                    null -> Unit
                    is Long -> bundle.putLong(key, value)
                    is Int -> bundle.putLong(key, value.toLong())
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putDouble(key, value.toDouble())
                    else -> bundle.putString(key, value.toString())
                }
            }
            Firebase.analytics.logEvent(eventName, bundle)
        }
    }
}
