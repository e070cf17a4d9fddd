/*
 * A string callback that ignores its argument; NO_OP shares one instance.
 */
package app.ui.screens

private class NoOpStringHandler : (String) -> Unit { override fun invoke(p1: String) {} companion object { val NO_OP = NoOpStringHandler() } }
