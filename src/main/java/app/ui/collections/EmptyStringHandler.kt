/*
 * A shared no-op String callback that ignores its argument.
 */
package app.ui.collections

internal val EmptyStringHandler: (String) -> Unit = {}
