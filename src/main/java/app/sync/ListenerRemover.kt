package app.sync

import com.google.firebase.firestore.ListenerRegistration

class ListenerRemover(
    private val registration: ListenerRegistration
) : () -> Unit {
    /**
     * Removes the Firestore registration so no further snapshots are delivered to its listener.
     */
    override fun invoke() {
        registration.remove()
    }
}
