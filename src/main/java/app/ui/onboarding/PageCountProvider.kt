/*
 * Holds a private provider that always returns a page count of three.
 */
package app.ui.onboarding

private val pageCountProvider = { 3 }
