/*
 * Serializable icon descriptor; slug and domain default to null when missing.
 */
package app.mirerel.model

import kotlinx.serialization.Serializable

@Serializable
data class ToolIcon(
    val type: String,
    val slug: String? = null,
    val domain: String? = null
)
