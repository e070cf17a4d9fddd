/*
 * Function object whose invocation does nothing and returns Unit.
 */
package app.ui.settings

private object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
