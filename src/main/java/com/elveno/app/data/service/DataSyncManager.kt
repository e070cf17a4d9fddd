/*
 * Pulls the signed-in user's data down through the cloud repository and reports its progress as a
 * fraction from 0 to 1.
 */
package com.elveno.app.data.service

import app.sync.CloudSyncRepository
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.first

/**
 * Trae de Firebase los datos del usuario con sesión (tras iniciar sesión o al restaurar).
 */
class DataSyncManager(
    private val cloudSyncRepository: CloudSyncRepository,
    private val authRepository: AuthRepository
) {
    /** onProgress recibe el avance entre 0 y 1. */
    suspend fun syncUserData(onProgress: (Float) -> Unit = {}): Result<Unit> {
        val userId = authRepository.getCurrentUserId().first()
            ?: return Result.failure(Exception("No hay una sesión iniciada"))
        // syncFromCloud reports progress from 0 to 100, so 40 becomes 0.4. The final 1 is sent
        // only on success. A missing session fails before any cloud call is made.
        return cloudSyncRepository.syncFromCloud(userId) { progress, _ -> onProgress(progress / 100f) }
            .onSuccess { onProgress(1f) }
    }
}
