/*
 * Copies the preferences into a mutable instance, lets the suspending block edit it, then returns
 * that instance.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun Preferences.withMutablePreferences(block: suspend (MutablePreferences) -> Unit): MutablePreferences {
    val mutable = toMutablePreferences()
    block(mutable)
    return mutable
}
