/*
 * Callable check that returns true for any LoadState except a FinalFailure.
 */
package app.profile

class NotFinalFailurePredicate {
    operator fun invoke(state: LoadState) = state !is FinalFailure
}
