/*
 * Three shared no-op callbacks. Invoke does nothing whatever the kind, so the instances differ
 * only by identity.
 */
package app.ui.dashboard

/**
 * Three empty () -> Unit callbacks.
 */
private class UnitActionLambda(private val kind: Int) : Function0<Unit> {
    companion object {
        val EMPTY_ACTION_A = UnitActionLambda(0)
        val EMPTY_ACTION_B = UnitActionLambda(1)
        val EMPTY_ACTION_C = UnitActionLambda(2)
    }

    override fun invoke() {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}
