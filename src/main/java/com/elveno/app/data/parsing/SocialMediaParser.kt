/*
 * Converts a business's social links between BusinessSocialMedia and an org.json object, in both
 * directions.
 */
package com.elveno.app.data.parsing

import com.elveno.app.domain.model.BusinessSocialMedia
import org.json.JSONObject

/**
 * Redes sociales del negocio hacia y desde JSON (campos vacíos se omiten).
 */
class SocialMediaParser {

    /**
     * A null argument yields an empty object, and null or blank links get no key at all.
     */
    fun toJson(socialMedia: BusinessSocialMedia?): JSONObject = JSONObject().apply {
        socialMedia ?: return@apply
        listOf("facebook" to socialMedia.facebook, "instagram" to socialMedia.instagram, "twitter" to socialMedia.twitter,
            "linkedin" to socialMedia.linkedin, "tiktok" to socialMedia.tiktok, "website" to socialMedia.website)
            .forEach { (key, value) -> if (!value.isNullOrBlank()) put(key, value) }
    }

    fun fromJson(json: JSONObject?): BusinessSocialMedia {
        // optString gives an empty string for absent keys, so missing and blank fields both come
        // back as null. Every field is null when json itself is null.
        fun field(key: String) = json?.optString(key)?.takeIf { it.isNotBlank() }
        return BusinessSocialMedia(field("facebook"), field("instagram"), field("twitter"), field("linkedin"), field("tiktok"), field("website"))
    }
}
