package com.elveno.app.domain.model

/**
 * Preferencias del usuario.
 */
data class UserPreferences(
    val notificationsEnabled: Boolean = true
)
