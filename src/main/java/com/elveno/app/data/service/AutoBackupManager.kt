/*
 * Stores the automatic-backup switch and frequency in shared preferences and keeps one unique
 * periodic WorkManager job in step with them. setAutoBackup saves both values and then schedules
 * or cancels the job. scheduleAutoBackup reads the saved frequency, so it has to run after that
 * preference is written. The worker reaches the Hilt singleton graph through an entry point,
 * builds the local ZIP, and then runs both cloud backups.
 */
package com.elveno.app.data.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit

/**
 * Respaldo automático: los ajustes (backup_settings, los mismos que lee LoadBackupSettings) y el
 * trabajo periódico de WorkManager que hace el respaldo diario, semanal o mensual.
 */
class AutoBackupManager(private val context: Context) {
    private val prefs = context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE)

    fun isAutoBackupEnabled(): Boolean = prefs.getBoolean("auto_backup_enabled", false)

    /** "daily", "weekly" o "monthly". */
    fun getBackupFrequency(): String = prefs.getString("backup_frequency", "weekly") ?: "weekly"

    fun setAutoBackup(enabled: Boolean, frequency: String = getBackupFrequency()) {
        prefs.edit().putBoolean("auto_backup_enabled", enabled).putString("backup_frequency", frequency).apply()
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so scheduleAutoBackup already reads the new frequency.
        if (enabled) scheduleAutoBackup() else WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    fun scheduleAutoBackup() {
        // Any unrecognised frequency falls back to 7 days, the same as "weekly"; "monthly" is a
        // fixed 30 days, not a calendar month.
        val days = when (getBackupFrequency()) { "daily" -> 1L; "monthly" -> 30L; else -> 7L }
        val request = PeriodicWorkRequestBuilder<AutoBackupWorker>(days, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiresStorageNotLow(true).build())
            .build()
        // UPDATE changes the period of an already scheduled job with this name instead of adding a
        // second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        const val WORK_NAME = "auto_backup"
    }
}

/** Acceso del trabajo de respaldo al BackupService del grafo de la app. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AutoBackupEntryPoint {
    fun backupService(): BackupService
    fun backupRepository(): com.elveno.app.domain.repository.BackupRepository
}

/** Crea el ZIP de respaldo y luego intenta el respaldo en la nube; sin ZIP reintenta más tarde. */
class AutoBackupWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, AutoBackupEntryPoint::class.java)
        val service = entryPoint.backupService()
        // Only a failed ZIP asks for a retry; the results of the two cloud backups are not
        // checked, and the run reports success.
        if (service.createBackupWithImages().isFailure) return Result.retry()
        service.performFirebaseBackup()
        entryPoint.backupRepository().performBackup()
        return Result.success()
    }
}
