/*
 * Sets a BackCallback's enabled flag to a fixed value when run.
 */
package app.ui

class EnableCallback(private val callback: BackCallback, private val enabled: Boolean) {
    fun runAction() {
        callback.isEnabled = enabled
    }
}
