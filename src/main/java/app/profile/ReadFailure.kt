/*
 * Load state that carries a read exception along with a caller-supplied level.
 */
package app.profile

class ReadFailure(val readException: Throwable, level: Int) : LoadState(level)
