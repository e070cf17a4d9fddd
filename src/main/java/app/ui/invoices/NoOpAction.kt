/*
 * Declares one private function whose body is empty.
 */
package app.ui.invoices

private fun NoOpAction() {}
