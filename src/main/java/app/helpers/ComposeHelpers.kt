/*
 * Forwards to Dagger's Preconditions, taking the type first for the builder check.
 */
package app.helpers

import dagger.internal.Preconditions

// The Dagger checks the shrunk ComponentBuilderImpl calls under this name, in its argument order.
object ComposeHelpers {
    @JvmStatic
    fun <T> checkBuilderRequirement(type: Class<T>, requirement: T?) = Preconditions.checkBuilderRequirement(requirement, type)

    @JvmStatic
    fun <T> checkNotNull(reference: T, name: String): T = Preconditions.checkNotNull(reference, name)
}
