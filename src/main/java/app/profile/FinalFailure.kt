/*
 * Wraps a terminal exception as a LoadState, passing Int.MAX_VALUE to LoadState's constructor.
 */
package app.profile

class FinalFailure(val finalException: Throwable) : LoadState(Int.MAX_VALUE)
