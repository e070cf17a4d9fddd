@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
		// Raises the frozen flag, so later edits of the stored object throw
		mutable.freeze()
		// The object the transform produced is passed on unchanged after the flag is set.
		return transformed
	}
}
