// Stands in for Cloud Firestore's DocumentReference (firebase-firestore is not served): set, merge,
// update, get and delete of one document of the in-process FirebaseFirestore stand-in.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/${collectionPath.trim('/')}")

    fun set(data: Any): Task<Void> = firestore.write(path) { fieldsOf(data) }

    fun set(data: Any, options: SetOptions): Task<Void> =
        firestore.write(path) { old -> if (options.merge) merged(old.orEmpty(), fieldsOf(data)) else fieldsOf(data) }

    /** Fails with NOT_FOUND when the document does not exist, as the real one does. */
    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(path, mustExist = true) { old -> old!! + fieldsOf(data) }

    /**
     * Always an already completed Task read from memory, whereas Firestore's get is asynchronous.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.read(path)))

    fun delete(): Task<Void> = firestore.write(path) { null }
}
