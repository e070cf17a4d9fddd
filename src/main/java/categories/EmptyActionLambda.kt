/*
 * Provides one shared callback that does nothing when invoked.
 */
package categories

internal object EmptyActionLambda : () -> Unit {
    override fun invoke() {}
}
