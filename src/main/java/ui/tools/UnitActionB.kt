/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package ui.tools

object UnitActionB : () -> Unit {
    override fun invoke() = Unit
}
