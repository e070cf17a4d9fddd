/*
 * Wraps button labels and empty content slots as instances of one class keyed by an integer index,
 * with each instance created once in the companion so callers can pass a shared object instead of
 * a fresh lambda. The content lambda of every instance calls Label, which switches on index to
 * draw a single Text or nothing at all. The companion field names don't match their index order,
 * so the number passed to the constructor is what decides what appears.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * One class serves every shared button label and empty slot, selected by index; index picks what
 * is drawn.
 */
class ComposableSingletonLambda(
    @JvmField val index: Int,
) {
    /** The label as a button row's content, as the Java holders hand it on. */
    @JvmField
    val content: @Composable RowScope.() -> Unit = { Label() }

    /**
     * Draws the label for this instance's index: 0, 1, 5, 6 and 7 each emit one Text, and every
     * other index emits nothing.
     */
    @Composable
    fun Label() {
        // Indices 2, 3 and 4 have no branch of their own, so they fall to else; for example,
        // modernTopAppBarLambda2 (index 2) draws nothing.
        when (index) {
            0 -> Text("Entendido")
            1 -> Text("Reintentar")
            5 -> Text("Permitir")
            6 -> Text("Ahora no")
            // Index 7 shows the same text as index 5, so permissionAllowButton and
            // permissionAllowButtonAlt look identical.
            7 -> Text("Permitir")
            // Indices 8 through 14 have empty bodies and produce no UI, so they act as blank
            // slots.
            8 ->
                {
                }

            9 ->
                {
                }

            10 ->
                {
                }

            11 ->
                {
                }

            12 ->
                {
                }

            13 ->
                {
                }

            14 ->
                {
                }

            else ->
                {
                }
        }
    }

    /**
     * Each field is built once with the companion, so every caller shares one instance per field;
     * for example, lambda7 holds index 10, not 7.
     */
    companion object {
        @JvmField
        val lambda1: ComposableSingletonLambda =
            ComposableSingletonLambda(8)

        @JvmField
        val lambda2: ComposableSingletonLambda =
            ComposableSingletonLambda(9)

        @JvmField
        val modernTopAppBarLambda2: ComposableSingletonLambda =
            ComposableSingletonLambda(2)

        @JvmField
        val modernTopAppBarLambda3: ComposableSingletonLambda =
            ComposableSingletonLambda(3)

        @JvmField
        val modernTopAppBarLambda4: ComposableSingletonLambda =
            ComposableSingletonLambda(4)

        @JvmField
        val lambda7: ComposableSingletonLambda =
            ComposableSingletonLambda(10)

        @JvmField
        val lambda8: ComposableSingletonLambda =
            ComposableSingletonLambda(11)

        @JvmField
        val lambda9: ComposableSingletonLambda =
            ComposableSingletonLambda(12)

        @JvmField
        val lambda10: ComposableSingletonLambda =
            ComposableSingletonLambda(13)

        @JvmField
        val lambda11: ComposableSingletonLambda =
            ComposableSingletonLambda(14)

        @JvmField
        val coachMarkButton: ComposableSingletonLambda =
            ComposableSingletonLambda(0)

        @JvmField
        val permissionAllowButton: ComposableSingletonLambda =
            ComposableSingletonLambda(5)

        @JvmField
        val permissionLaterButton: ComposableSingletonLambda =
            ComposableSingletonLambda(6)

        @JvmField
        val permissionAllowButtonAlt: ComposableSingletonLambda =
            ComposableSingletonLambda(7)

        @JvmField
        val connectivityRetryButton: ComposableSingletonLambda =
            ComposableSingletonLambda(1)
    }
}
