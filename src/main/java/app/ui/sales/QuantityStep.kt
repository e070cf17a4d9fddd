/*
 * Builds a stepper click handler: mode 0 lowers value, never below zero; any other mode raises it.
 */
package app.ui.sales

import kotlin.ranges.coerceAtLeast

internal fun quantityStep(
	value: Int,
	mode: Int,
	onValueChange: (Int) -> Unit
): () -> Unit = when (mode) {
	0 -> fun() {
		onValueChange((value - 1).coerceAtLeast(0))
	}
	else -> fun() {
		onValueChange(value + 1)
	}
}
