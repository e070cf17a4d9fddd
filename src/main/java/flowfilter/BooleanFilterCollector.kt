/*
 * Turns each Preferences snapshot into a single Boolean by reading one key and passing the result
 * on to the downstream collector.
 */
package flowfilter

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val kind: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields false, so downstream never receives null.
        downstream.emit(value[key] ?: false)
    }
}
