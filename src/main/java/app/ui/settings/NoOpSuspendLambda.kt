/*
 * A suspend invoke that returns at once and does no work.
 */
package app.ui.settings

class NoOpSuspendLambda {
    suspend operator fun invoke() {}
}
