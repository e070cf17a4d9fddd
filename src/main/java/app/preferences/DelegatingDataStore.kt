/*
 * Wraps a Preferences DataStore, passing reads through unchanged and wrapping each update's
 * transform in PreferencesMutator.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

internal class DelegatingDataStore(
	val delegate: DataStore<Preferences>
) : DataStore<Preferences> {

	override suspend fun updateData(
		transform: suspend (t: Preferences) -> Preferences
	): Preferences {
		// Transforms must return MutablePreferences, or the wrapper's cast fails.
		val block = transform.let(::PreferencesMutator)
		return delegate.updateData(block)
	}

	override val data: Flow<Preferences>
		get() = delegate.data
}
