/*
 * Stores the theme mode string in private SharedPreferences and returns "system" when nothing is
 * saved; setThemeMode stores any string it is given.
 */
package com.elveno.app.data.preferences

import android.content.Context

/**
 * Tema elegido por el usuario: "system", "light" o "dark".
 */
class ThemeManager(context: Context) {
    private val prefs = context.getSharedPreferences("theme_preferences", Context.MODE_PRIVATE)

    fun getThemeMode(): String = prefs.getString("theme_mode", "system") ?: "system"

    fun setThemeMode(mode: String) = prefs.edit().putString("theme_mode", mode).apply()
}
