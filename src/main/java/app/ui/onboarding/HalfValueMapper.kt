/*
 * Holds a private mapper that halves an integer, truncating toward zero.
 */
package app.ui.onboarding

/**
 * For example, 7 maps to 3 and -7 maps to -3.
 */
private val halfValueMapper: (value: Int) -> Int = { it / 2 }
