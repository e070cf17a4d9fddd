/*
 * Holds a tip's text, category and time of day, with createdAt defaulting to the current epoch
 * milliseconds.
 */
package com.elveno.app.domain.model

data class InspirationTip(
    val id: Long = 0,
    val content: String,
    val category: TipCategory,
    val timeOfDay: TimeOfDay,
    val isUsed: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
