package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class PreferencesMutator(
	val block: suspend (Preferences) -> Preferences
) : suspend (Preferences) -> Preferences {
	override suspend fun invoke(input: Preferences): Preferences {
		val transformed = block.invoke(input)
		// This throws ClassCastException if the block returns a Preferences that is not mutable.
		val mutable = transformed as MutablePreferences
		val state = mutable.b
		val flag = state.b
		// Every state kind raises the flag the same way
		when (state.a) {
			0 -> flag.set(true)
			else -> flag.set(true)
		}
		// The object the transform produced is passed on unchanged after the flag is set.
		return transformed
	}
}
