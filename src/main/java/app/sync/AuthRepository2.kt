/*
 * Implements AuthRepository over Firebase Auth and Firestore. Signing in, registering and editing
 * the profile write users/{uid} and then publish the resulting User into the currentUser state
 * flow, which both getter flows expose. An AuthStateObserver registered at construction also
 * reacts to session changes. Every suspend operation returns its failures as a Result through
 * runCatching, except hasCloudProfile, which throws.
 */
package app.sync

import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.domain.model.User
import com.elveno.app.domain.model.UserPreferences
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.AuthRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Cuentas en Firebase Auth con el perfil en Firestore (users/{uid}); currentUser sigue a la sesión.
 */
class AuthRepository2(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val cloudSyncRepository: CloudSyncRepository,
    private val backupRepository: Lazy<UsageLimitsService>
) : AuthRepository {
    /**
     * A SupervisorJob keeps one failed child from cancelling the others, and work launched here
     * runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The JVM getter is named currentUserFlow, so it doesn't clash with the getCurrentUser()
     * method below.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("currentUserFlow")
    // A session kept from an earlier run counts at once (from the account); the listener adds the profile
    override val currentUser = MutableStateFlow<User?>(auth.currentUser?.let { userFromDocument(null, it) })

    init {
        // The observer receives this repository, so it can use the members below to update
        // currentUser.
        auth.addAuthStateListener(AuthStateObserver(this))
    }

    private fun userDocument(uid: String) = firestore.collection("users").document(uid)

    override fun getCurrentUser(): Flow<User?> = currentUser

    /**
     * Emits null while signed out, and emits again whenever currentUser changes.
     */
    override fun getCurrentUserId(): Flow<String?> = currentUser.map { it?.id }

    /** Perfil completo guardado en Firestore para la cuenta. */
    suspend fun fetchUser(firebaseUser: FirebaseUser): User =
        userFromDocument(userDocument(firebaseUser.uid).get().await().data, firebaseUser)

    /**
     * Como fetchUser; si Firestore falla, el usuario sale solo de la cuenta. Null mientras la cuenta
     * no tiene perfil: quien lo escribe (registro, cuenta nueva de Google) publica el usuario.
     */
    suspend fun mapFirebaseUser(firebaseUser: FirebaseUser): User? =
        runCatching { userDocument(firebaseUser.uid).get().await() }.fold(
            { if (it.exists()) userFromDocument(it.data, firebaseUser) else null },
            { userFromDocument(null, firebaseUser) }
        )

    /**
     * Unlike the other operations, this throws instead of returning a failed Result, both when no
     * one is signed in and when the read fails.
     */
    override suspend fun hasCloudProfile(): Boolean =
        userDocument((auth.currentUser ?: throw Exception("No hay una sesión iniciada")).uid).get().await().exists()

    /** Perfil de una cuenta nueva de Google, con su nombre y correo, como el de un registro. */
    override suspend fun createProfile(): Result<User> = runCatching {
        val firebaseUser = auth.currentUser ?: throw Exception("No hay una sesión iniciada")
        // A missing display name or email becomes an empty string; phone and business name start
        // as null.
        newProfile(firebaseUser, firebaseUser.displayName.orEmpty(), firebaseUser.email.orEmpty(), null, null)
    }

    private suspend fun newProfile(firebaseUser: FirebaseUser, name: String, email: String, phone: String?, businessName: String?): User {
        // One timestamp is used for created, updated and last login, so all three match on a new
        // profile.
        val now = localNow()
        val user = User(
            id = firebaseUser.uid, name = name, email = email, phone = phone, businessName = businessName,
            businessType = null, businessRut = null, businessAddress = null, businessPhone = null,
            businessEmail = null, businessSocialMedia = null, businessLogoUrl = null, profilePhotoUrl = null,
            isEmailVerified = firebaseUser.isEmailVerified, createdAt = now, updatedAt = now, lastLoginAt = now,
            isCloudSyncEnabled = true, preferences = UserPreferences()
        )
        // set without merge replaces the whole document, so calling this for an existing uid
        // overwrites that profile.
        userDocument(firebaseUser.uid).set(user.toDocument()).await()
        // currentUser changes only after the write succeeded; a failed write throws before this
        // line.
        return user.also { currentUser.value = it }
    }

    override suspend fun login(email: String, password: String): Result<User> = runCatching {
        val firebaseUser = auth.signInWithEmailAndPassword(email, password).await().user
            ?: throw Exception("No se pudo iniciar sesión")
        // The merge writes only lastLoginAt, creating the document if it is absent. It runs before
        // the read below, so the fetched user carries the new time.
        userDocument(firebaseUser.uid).set(mapOf("lastLoginAt" to localNow().toString()), SetOptions.merge()).await()
        // fetchUser has no fallback, so a failed read makes the whole login a failed Result even
        // though the Auth sign-in already succeeded.
        fetchUser(firebaseUser).also { currentUser.value = it }
    }

    override suspend fun register(
        email: String,
        password: String,
        name: String,
        phone: String?,
        businessName: String?
    ): Result<User> = runCatching {
        val firebaseUser = auth.createUserWithEmailAndPassword(email, password).await().user
            ?: throw Exception("No se pudo crear la cuenta")
        // The verification mail is sent only after the profile is written and published; if
        // sending fails, the Result is a failure although the account, the profile and currentUser
        // are already set.
        newProfile(firebaseUser, name, email, phone, businessName).also { firebaseUser.sendEmailVerification().await() }
    }

    override suspend fun sendEmailVerification(): Result<Unit> = runCatching {
        (auth.currentUser ?: throw Exception("No hay una sesión iniciada")).sendEmailVerification().await()
        // Makes the lambda's value Unit instead of the awaited task's result.
        Unit
    }

    override suspend fun sendPasswordResetEmail(email: String): Result<Unit> = runCatching {
        auth.sendPasswordResetEmail(email).await()
        Unit
    }

    override suspend fun updateProfile(user: User): Result<Unit> = runCatching {
        val firebaseUser = auth.currentUser ?: throw Exception("No hay una sesión iniciada")
        // updatedAt is stamped here and replaces whatever the caller passed.
        val updated = user.copy(updatedAt = localNow())
        userDocument(firebaseUser.uid).set(updated.toDocument(), SetOptions.merge()).await()
        currentUser.value = updated
    }

    /**
     * Only the Auth session is ended; this method doesn't touch currentUser.
     */
    override fun signOut() = auth.signOut()
}
