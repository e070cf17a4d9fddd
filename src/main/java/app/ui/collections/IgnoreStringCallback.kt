/*
 * Callback that takes a string and ignores it.
 */
package app.ui.collections

val IgnoreStringCallback: (String) -> Unit = { }
