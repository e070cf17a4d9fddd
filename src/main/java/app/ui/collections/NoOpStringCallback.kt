/*
 * Provides one shared String callback that ignores its argument and returns Unit.
 */
package app.ui.collections

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(unused: String) = Unit
}
