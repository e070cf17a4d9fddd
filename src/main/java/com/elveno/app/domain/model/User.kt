package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.daysUntil

/**
 * âœ… Modelo de dominio para usuario
 * Representa la entidad de usuario del sistema
 */
data class User(
    val id: String,
    val name: String,
    val email: String,
    val phone: String?,
    val businessName: String?,
    val businessType: BusinessType?,
    val businessRut: String?,
    val businessAddress: String?,
    val businessDescription: String? = null,
    val businessPhone: String?,
    val businessEmail: String?,
    val businessSocialMedia: BusinessSocialMedia?,
    val businessLogoUrl: String?,

    val profilePhotoUrl: String?,

    val isEmailVerified: Boolean,
    val createdAt: LocalDateTime?,
    val updatedAt: LocalDateTime?,
    val lastLoginAt: LocalDateTime?,
    val isCloudSyncEnabled: Boolean,
    val preferences: UserPreferences
) {
    /**
     * Verifica si el usuario tiene un perfil completo
     */
    fun hasCompleteProfile(): Boolean {
        // A blank business name still passes, since only null is rejected here.
        return name.isNotBlank() 
                && email.isNotBlank()
                && businessName != null
                && businessType != null
    }

    /**
     * Obtiene el nombre completo del negocio o del usuario
     */
    fun getDisplayName(): String {
        return when {
            !businessName.isNullOrBlank() -> businessName
            name.isNotBlank() -> name
            else -> email.substringBefore("@")
        }
    }

    /**
     * Verifica si el usuario necesita verificar su email
     */
    fun needsEmailVerification(): Boolean {
        return !isEmailVerified
    }

    /**
     * Verifica si el usuario puede usar funciones premium
     */
    fun canUsePremiumFeatures(): Boolean {
        // Requires both a verified email and a complete profile.
        return isEmailVerified && hasCompleteProfile()
    }

    /**
     * Verifica si el usuario es nuevo (registrado en los Ãºltimos 7 dÃ­as)
     */
    fun isNewUser(currentDate: LocalDateTime): Boolean {
        // A createdAt in the future gives a negative day count, which is still <= 7 and so counts
        // as new. Null createdAt is never new. Only calendar dates are compared, so registering
        // Monday and checking the next Monday (7 days) is still new; the Tuesday after (8) is not.
        return createdAt?.let { 
            val daysSinceCreation = it.date.daysUntil(currentDate.date)
            daysSinceCreation <= 7
        } ?: false
    }
}
