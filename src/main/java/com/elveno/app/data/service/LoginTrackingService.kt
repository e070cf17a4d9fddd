/*
 * Keeps a login count and the first and last login times in private shared preferences.
 * recordLogin updates them, and the getters read the times back as local date-times in the
 * device's current time zone.
 */
package com.elveno.app.data.service

import android.content.Context
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Cuenta los inicios de sesión y guarda el primero y el último (hora local).
 */
class LoginTrackingService(context: Context) {
    private val prefs = context.getSharedPreferences("login_tracking", Context.MODE_PRIVATE)

    fun recordLogin() {
        val now = System.currentTimeMillis()
        // One editor writes every key. The inner apply block is Kotlin's scope function, and the
        // final apply() saves asynchronously. first_login is written only the first time.
        prefs.edit()
            .putInt(KEY_COUNT, getLoginCount() + 1)
            .putLong(KEY_LAST, now)
            .apply { if (!prefs.contains(KEY_FIRST)) putLong(KEY_FIRST, now) }
            .apply()
    }

    fun getLoginCount(): Int = prefs.getInt(KEY_COUNT, 0)

    fun getLastLogin(): LocalDateTime? = read(KEY_LAST)

    fun getFirstLogin(): LocalDateTime? = read(KEY_FIRST)

    /**
     * contains is checked because a missing key would otherwise read as 0, the epoch.
     */
    private fun read(key: String) = if (prefs.contains(key))
        Instant.fromEpochMilliseconds(prefs.getLong(key, 0)).toLocalDateTime(TimeZone.currentSystemDefault()) else null

    private companion object {
        const val KEY_COUNT = "login_count"
        const val KEY_LAST = "last_login"
        const val KEY_FIRST = "first_login"
    }
}
