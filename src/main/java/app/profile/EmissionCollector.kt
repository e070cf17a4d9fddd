/*
 * Turns each value from an upstream flow into a derived value and passes it to the downstream
 * collector, with the conversion picked by the integer kind fixed at construction. Kind 0 unwraps
 * a load-state wrapper, kinds 1 to 5 read preference entries with defaults, kinds 8 to 10 reshape
 * lists, and the rest map a nullable User. Every branch casts value without a check, so pairing a
 * kind with the wrong upstream type fails when emit runs.
 */
package app.profile

import androidx.datastore.preferences.core.Preferences as PreferenceValues
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.User
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.FlowCollector
import sorting.CategoryComparator

class EmissionCollector<T>(
    private val downstream: FlowCollector<T>,
    private val kind: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                // A FinalState rethrows its stored error to the collector, a DataState forwards
                // its payload, and the other two states raise IllegalStateException through
                // error().
                when (val state = value as LoadState<*>) {
                    is FinalState<*> -> throw state.error
                    is DataState<*> -> downstream.emit(state.value as T)
                    is ReadFailedState<*>, is UninitializedState<*> ->
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            1 -> {
                val prefs = value as PreferenceValues
                // A missing key falls back to 1.0; for example, a stored 1.3 is emitted as 1.15
                // and 0.5 as 0.85.
                val raw = prefs[UiPreferencesStore.textScaleKey] ?: 1.0
                // Keep the scale within the supported range
                downstream.emit(raw.coerceIn(0.85, 1.15) as T)
            }
            // Kinds 2 to 5 each read a different boolean key and emit false when it is absent.
            2 -> downstream.emit(((value as PreferenceValues)[UiPreferencesStore.flagKey1] ?: false) as T)
            3 -> downstream.emit(((value as PreferenceValues)[UiPreferencesStore.flagKey2] ?: false) as T)
            4 -> downstream.emit(((value as PreferenceValues)[UiPreferencesStore.flagKey3] ?: false) as T)
            5 -> downstream.emit(((value as PreferenceValues)[UiPreferencesStore.flagKey4] ?: false) as T)
            // Emits true when a user is present and false for null.
            6 -> downstream.emit(((value as User?) != null) as T)
            // Kinds 7, 11, 12 and any unlisted kind emit the user's id, or null when there is no
            // user.
            7 -> downstream.emit((value as User?)?.id as T)
            8 -> downstream.emit((value as List<CustomCategory>)
                .filter(CustomCategory::isActive)
                .sortedWith(CategoryComparator(3)) as T)
            // The list is reversed after sorting, so it comes out in the opposite order to the
            // comparator.
            9 -> downstream.emit((value as List<*>)
                .sortedWith(CategoryComparator(4))
                .reversed() as T)
            // An empty list gives 0.
            10 -> downstream.emit((value as List<*>).size as T)
            11 -> downstream.emit((value as User?)?.id as T)
            12 -> downstream.emit((value as User?)?.id as T)
            else -> downstream.emit((value as User?)?.id as T)
        }
    }
}
