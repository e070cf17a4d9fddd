package app.profile

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LaunchedFlowProducer(private val cache: FlowRepository) {

    // The lazy job is started when collection begins; every value is forwarded to the producer scope.
    suspend fun produce(scope: ProducerScope<Any?>) {
        // The job stays idle until the flow's onStart runs, so collectByLevel never begins before
        // a collector exists.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            cache.stateFlow.collectByLevel()
        }
        cache.stateFlow.onStart {
            job.start()
        }.onCompletion {
            // Completion waits for the launched job, so produce returns only after that collection
            // ends.
            job.join()
        }.collect { scope.send(it) }

    }
}
