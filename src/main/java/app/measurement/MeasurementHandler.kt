/*
 * Adapts the platform MeasurementManager to the androidx coroutine-based MeasurementManager API.
 * Status lookup, source registration and trigger registration suspend until the platform answers
 * through an OutcomeReceiver built from the continuation, whose callbacks run on the calling
 * thread through Runnable::run. Deletion and the two web registration methods never reach the
 * platform manager.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.compose.foundation.text.input.internal.f_2
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementHandler(context: Context) : androidx.privacysandbox.ads.adservices.measurement.MeasurementManager() {

    /**
     * getSystemService returns null when the service is unavailable, so the !! makes construction
     * throw instead of failing on a later call.
     */
    private val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    /**
     * Resumes with the status integer the platform delivers, or resumes with the exception the
     * receiver reports.
     */
    override suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { cmp ->
            manager.getMeasurementApiStatus(
                Runnable::run,
                cmp.asOutcomeReceiver(),
            )
        }

    override suspend fun registerSource(uri: Uri, input: InputEvent?) {
        // Any lets the continuation take whatever result the platform returns; the value is
        // dropped, so the call completes with Unit.
        suspendCancellableCoroutine<Any> { cmp ->
            manager.registerSource(
                uri,
                input,
                Runnable::run,
                cmp.asOutcomeReceiver(),
            )
        }
    }

    override suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cmp ->
            manager.registerTrigger(
                uri,
                Runnable::run,
                cmp.asOutcomeReceiver(),
            )
        }
    }

    override suspend fun deleteRegistrations(
        deletionRequest: DeletionRequest
    ) {
        suspendCancellableCoroutine<Any> {
            // The helper never returns normally
            f_2.C()
            throw NullPointerException()
        }
    }

    override suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // The helper never returns normally
            f_2.D()
            throw NullPointerException()
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // The helper never returns normally
            MeasurementSupport.failWebTrigger()
            throw NullPointerException()
        }
    }
}
