package app.sync

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

class AuthStateObserver(
    private val repository: AuthRepository2
) : FirebaseAuth.AuthStateListener {

    /**
     * Logs the email and UID of the current user on every auth change.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val firebaseUser = auth.currentUser
        println("🔍 DEBUG AuthRepository2: AuthStateListener activado")
        println("🔍 DEBUG AuthRepository2: Firebase user presente: ${firebaseUser != null}")
        println("🔍 DEBUG AuthRepository2: Firebase user email: ${firebaseUser?.email}")
        println("🔍 DEBUG AuthRepository2: Firebase user UID: ${firebaseUser?.uid}")
        println("🔍 DEBUG AuthRepository2: Firebase user verified: ${firebaseUser?.isEmailVerified}")

        // Sign-out clears the user at once on the listener's thread; a signed-in user is mapped in
        // a coroutine because mapFirebaseUser suspends, so the value is set later; it is dropped if
        // the user was set meanwhile (a sign-out, or the full profile that register/login set).
        if (firebaseUser == null) {
            repository.currentUser.value = null
        } else {
            val before = repository.currentUser.value
            repository.scope.launch {
                val user = repository.mapFirebaseUser(firebaseUser) ?: return@launch
                if (auth.currentUser?.uid == firebaseUser.uid) repository.currentUser.compareAndSet(before, user)
            }
        }
    }
}
