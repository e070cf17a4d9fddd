package com.elveno.app.domain.model

/**
 * Redes sociales del negocio.
 */
data class BusinessSocialMedia(
    val facebook: String? = null,
    val instagram: String? = null,
    val twitter: String? = null,
    val linkedin: String? = null,
    val tiktok: String? = null,
    val website: String? = null
)
