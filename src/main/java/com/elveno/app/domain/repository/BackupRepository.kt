package com.elveno.app.domain.repository

import settings.BackupInfo
import app.ui.settings.FirebaseBackupData

interface BackupRepository {
    suspend fun getLastBackupInfo(): BackupInfo
    suspend fun checkFirebaseConnection(): Boolean
    /**
     * Failure is reported through the Result rather than thrown.
     */
    suspend fun performBackup_IoAF18A(): Result<Unit>
    suspend fun fetchBackupData(): FirebaseBackupData
    /**
     * Wipes local data, so a restore must fetch before clearing and insert after.
     */
    suspend fun clearLocalData()
    suspend fun insertRestoredData(data: FirebaseBackupData)
}
