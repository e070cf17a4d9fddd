/*
 * Provides five shared callbacks that do nothing: invoke branches on the stored index, but every
 * branch is empty, so all instances behave the same.
 */
package app.ui.collections

internal class UnitLambda(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }

    companion object {
        internal val ZERO = UnitLambda(0)
        internal val ONE = UnitLambda(1)
        internal val TWO = UnitLambda(2)
        internal val THREE = UnitLambda(3)
        internal val FOUR = UnitLambda(4)
    }
}
