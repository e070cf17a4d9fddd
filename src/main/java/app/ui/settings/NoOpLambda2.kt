/*
 * An object whose invoke does nothing, usable as an empty callback.
 */
package app.ui.settings

object NoOpLambda2 {
    operator fun invoke() {}
}
