/*
 * Suspending no-op: it returns at once and does not call the callback.
 */
package app.ui.settings

suspend fun EmptyEffect(
    callback: () -> Unit
) {
}
