/*
 * Holds a private suspending scope lambda that does nothing when invoked.
 */
package app.ui.onboarding

import kotlinx.coroutines.CoroutineScope

private val emptySuspendLambda: suspend CoroutineScope.() -> Unit = {}
