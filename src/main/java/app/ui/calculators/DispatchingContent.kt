/*
 * Renders one of three calculator screens, picked by the integer variant, and passes each the same
 * view model and callback. The callback reaches the first two screens as their back action and
 * reaches the third under its own onAction parameter.
 */
package app.ui.calculators

import androidx.compose.runtime.Composable

// Re-runs the calculator screen chosen by variant.
private class DispatchingContent(
    private val screenState: BreakEvenViewModel,
    private val onAction: () -> Unit,
    private val updateFlags: Int,
    private val sectionIndex: Int,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        // Variant 0 and 1 select fixed screens; every other value, negatives included, lands in
        // the else branch.
        when (variant) {
            0 -> {
                app.ui.calculators.BreakEvenScreen(
                    viewModel = screenState,
                    onBack = onAction
                )
            }
            1 -> {
                app.ui.calculators.InvestmentRecoveryScreen(
                    viewModel = screenState,
                    onBack = onAction
                )
            }
            else -> {
                app.ui.calculators.CalculatorSectionThree(
                    screenState = screenState,
                    onAction = onAction
                )
            }
        }
    }
}
