/*
 * Zero-argument action that does nothing when invoked.
 */
package app.ui.collections

val NoOpAction: () -> Unit = { }
