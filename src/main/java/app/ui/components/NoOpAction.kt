/*
 * Shares one empty callback for handlers that must do nothing.
 */
package app.ui.components

internal object NoOpAction {
    val instance: () -> Unit = {}
}
