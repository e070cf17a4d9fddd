package app.sync

import com.google.firebase.firestore.ListenerRegistration

class ListenerRemover(
    private val registration: ListenerRegistration
) : () -> Unit {
    // Kind of the merged listener-removal lambdas (ProductMovementFlow passes 8): each removes the registration
    constructor(registration: ListenerRegistration, @Suppress("UNUSED_PARAMETER") kind: Int) : this(registration)
    /**
     * Removes the Firestore registration so no further snapshots are delivered to its listener.
     */
    override fun invoke() {
        registration.remove()
    }
}
