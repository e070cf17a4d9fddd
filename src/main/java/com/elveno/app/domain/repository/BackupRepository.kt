package com.elveno.app.domain.repository

import settings.BackupInfo
import app.ui.settings.FirebaseBackupData

interface BackupRepository {
    suspend fun getLastBackupInfo(): BackupInfo
    suspend fun checkFirebaseConnection(): Boolean
    /**
     * Failure is reported through the Result rather than thrown. (Recovered as performBackup_IoAF18A, the JVM name
     * performBackup-IoAF18A of this Result-returning function; under that name the compiler left a call to the missing
     * $$$$$NON_LOCAL_RETURN$$$$$ class in it.)
     */
    suspend fun performBackup(): Result<Unit>
    suspend fun fetchBackupData(): FirebaseBackupData
    /**
     * Wipes local data, so a restore must fetch before clearing and insert after.
     */
    suspend fun clearLocalData()
    suspend fun insertRestoredData(data: FirebaseBackupData)
}
