package flowfilter

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences.Key as DashboardLoadKey
import androidx.datastore.preferences.core.Preferences

class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: DashboardLoadKey<Boolean>,
    private val kind: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits false, so downstream always gets a non-null Boolean; kind is not
        // read here.
        downstream.emit(value[key] ?: false)
    }
}
