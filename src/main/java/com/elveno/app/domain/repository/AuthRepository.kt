package com.elveno.app.domain.repository

import com.elveno.app.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    /** Usuario con sesión, null sin sesión (el mismo flujo que getCurrentUser). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("currentUserFlow")
    val currentUser: Flow<User?>
    fun getCurrentUser(): Flow<User?>
    fun getCurrentUserId(): Flow<String?>
    suspend fun login(email: String, password: String): Result<User>
    suspend fun register(
        email: String,
        password: String,
        name: String,
        phone: String?,
        businessName: String?
    ): Result<User>
    /** Si la cuenta con sesión ya tiene perfil en la nube. */
    suspend fun hasCloudProfile(): Boolean
    /** Perfil de una cuenta nueva de Google con su nombre y correo, como el de un registro. */
    suspend fun createProfile(): Result<User>
    suspend fun sendEmailVerification(): Result<Unit>
    suspend fun sendPasswordResetEmail(email: String): Result<Unit>
    suspend fun updateProfile(user: User): Result<Unit>
    /** Cierra la sesión; currentUser pasa a null. */
    fun signOut()
}
