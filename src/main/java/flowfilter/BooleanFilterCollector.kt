package flowfilter

import kotlinx.coroutines.flow.FlowCollector
import settings.DashboardLoadKey
import settings.FilterCriteria

class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: DashboardLoadKey<Boolean>,
    private val kind: Int
) : FlowCollector<FilterCriteria.Transform> {
    override suspend fun emit(value: FilterCriteria.Transform) {
        // A missing key emits false, so downstream always gets a non-null Boolean; kind is not
        // read here.
        downstream.emit(value[key] ?: false)
    }
}
