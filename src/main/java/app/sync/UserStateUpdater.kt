/*
 * Maps the Firebase user via the repository and overwrites the current user with the result.
 */
package app.sync

import com.google.firebase.auth.FirebaseUser

class UserStateUpdater(
    private val repository: AuthRepository2,
    private val firebaseUser: FirebaseUser
) {
    suspend fun update() {
        repository.currentUser.value = repository.mapFirebaseUser(firebaseUser)
    }
}
