// Stands in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): a small working
// in-process database, one per process, holding documents by slash path; every write reaches the open
// snapshot listeners whose result it changes.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    private val docs = TreeMap<String, Map<String, Any?>>()
    private val watches = CopyOnWriteArrayList<Watch>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath.trim('/'))

    internal fun read(path: String): Map<String, Any?>? = synchronized(this) { docs[path] }

    /** Documents directly inside the collection at [path], in id order. */
    internal fun children(path: String): List<Pair<String, Map<String, Any?>>> = synchronized(this) {
        docs.tailMap("$path/").entries.takeWhile { it.key.startsWith("$path/") }
            .filter { it.key.indexOf('/', path.length + 1) < 0 }.map { it.key to it.value }
    }

    /** Applies [change] to the document at [path] (null = absent); a null result deletes it. */
    internal fun write(path: String, mustExist: Boolean = false, change: (Map<String, Any?>?) -> Map<String, Any?>?): Task<Void> {
        synchronized(this) {
            val old = docs[path]
            if (mustExist && old == null) return Tasks.forException(FirebaseFirestoreException(
                "NOT_FOUND: No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
            change(old)?.let { docs[path] = it } ?: docs.remove(path)
        }
        // Listeners run synchronously on the writing thread before the Task is returned, whereas
        // Firestore delivers snapshots on the Android main thread by default.
        watches.forEach { it.check() }
        return Tasks.forResult(null)
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val watch = Watch(query, listener)
        watches += watch
        watch.check()
        return ListenerRegistration { watches -= watch }
    }

    /** An open listener: fires with the current result, then whenever the result changes. */
    private inner class Watch(val query: Query, val listener: EventListener<QuerySnapshot>) {
        private var last: List<Pair<String, Map<String, Any?>?>>? = null

        @Synchronized fun check() {
            if (this !in watches) return
            val snapshot = query.snapshot()
            val state = snapshot.documents.map { it.reference.path to it.fields }
            if (state != last) { last = state; listener.onEvent(snapshot, null) }
        }
    }

    companion object {
        /**
         * Needs no FirebaseApp and keeps documents only in memory for the process, unlike
         * Firestore's getInstance and its local cache.
         */
        private val instance = FirebaseFirestore()
        @JvmStatic fun getInstance(): FirebaseFirestore = instance
    }
}

fun interface EventListener<T> { fun onEvent(value: T?, error: FirebaseFirestoreException?) }

fun interface ListenerRegistration { fun remove() }

class SetOptions private constructor(internal val merge: Boolean) {
    companion object { @JvmStatic fun merge() = SetOptions(true) }
}

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    /**
     * Only NOT_FOUND exists here, whereas Firestore's Code also has values such as
     * PERMISSION_DENIED and UNAVAILABLE.
     */
    enum class Code { NOT_FOUND }
}
