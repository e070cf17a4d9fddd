/*
 * Shared lambda that does nothing, for callbacks needing no action.
 */
package app.ui.components

val NoOpLambda: () -> Unit = {}
