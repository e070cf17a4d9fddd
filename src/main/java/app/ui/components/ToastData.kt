/*
 * Holds a toast's message text, its MessageType and its display duration.
 */
package app.ui.components

data class ToastData(
    val message: String,
    val type: MessageType,
    val duration: Long
)
