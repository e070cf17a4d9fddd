/*
 * Keeps a once-a-day reminder job registered with WorkManager while notifications are allowed, and
 * cancels it when they are not. The job's worker posts the reminder through NotificationHelper on
 * the reminders channel. The use case and the worker share nothing but the unique work name.
 */
package app.limits

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * Al abrir la pantalla principal: con las notificaciones permitidas deja programado el
 * recordatorio diario (una sola vez); sin permiso lo quita.
 */
class CheckAndScheduleReminderUseCase(private val context: Context) {
    operator fun invoke() {
        val workManager = WorkManager.getInstance(context)
        // Checked on every call, so turning notifications off cancels the job the next time this
        // runs.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val request = PeriodicWorkRequestBuilder<ReminderWorker>(1, TimeUnit.DAYS).build()
        // KEEP leaves an already enqueued job untouched, so calling this on every screen open does
        // not restart the daily period.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * Enqueue and cancel both use this unique name. Changing it would leave a job enqueued
         * under the old name running.
         */
        const val WORK_NAME = "daily_reminder"
    }
}

/** Publica el recordatorio del día en el canal de recordatorios. */
class ReminderWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * Builds its own NotificationHelper from the application context on each run. It always
     * reports success, so WorkManager never retries a run.
     */
    override suspend fun doWork(): Result {
        NotificationHelper(applicationContext, NotificationChannelsSetup(applicationContext))
            .showReminderNotification("Recordatorio", "Registra las ventas y gastos de hoy en ElveNo.")
        return Result.success()
    }
}
