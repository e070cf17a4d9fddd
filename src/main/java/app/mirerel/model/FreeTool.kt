/*
 * Serializable tool entry; description defaults to empty and pricing to null when absent.
 */
package app.mirerel.model

import kotlinx.serialization.Serializable

@Serializable
data class FreeTool(
    val name: String,
    val description: String = "",
    val category: String,
    val url: String,
    val icon: ToolIcon,
    val pricing: String? = null
)
