/*
 * Function objects keyed by an integer index, with shared instances for indexes 0 through 3.
 * Invoking any of them takes no action, whatever its index.
 */
package app.ui.settings

class UnitLambdaByIndex(private val index: Int) : () -> Unit {
    companion object {
        @JvmField
        val ZERO = UnitLambdaByIndex(0)

        @JvmField
        val ONE = UnitLambdaByIndex(1)

        @JvmField
        val TWO = UnitLambdaByIndex(2)

        @JvmField
        val THREE = UnitLambdaByIndex(3)
    }

    override fun invoke() {
        when (index) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }
}
