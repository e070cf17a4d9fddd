// Stands in for Cloud Firestore's Query and CollectionReference (firebase-firestore is not served):
// equality filters, ordering and limit over the in-process FirebaseFirestore stand-in.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val order: List<Pair<String, Direction>> = emptyList(),
    private val max: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) = Query(firestore, path, filters + (field to toStored(value)), order, max)

    @JvmOverloads fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(firestore, path, filters, order + (field to direction), max)

    /**
     * Takes zero or a negative limit without a check; Firestore throws IllegalArgumentException
     * for a limit that is not positive.
     */
    fun limit(limit: Long) = Query(firestore, path, filters, order, limit)

    /**
     * The task is already complete here, while Firestore's completes later, once the cache or
     * server answers.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration = firestore.listen(this, listener)

    internal fun snapshot(): QuerySnapshot {
        val rows = firestore.children(path).filter { (_, data) ->
            filters.all { (f, v) -> data.containsKey(f) && sameStored(data[f], v) } &&
                order.all { (f, _) -> data.containsKey(f) }
        }
        val sorted = rows.sortedWith { a, b ->
            order.firstNotNullOfOrNull { (f, dir) ->
                compareStored(a.second[f], b.second[f]).let { if (dir == Direction.DESCENDING) -it else it }.takeIf { it != 0 }
            } ?: 0
        }
        return QuerySnapshot(sorted.take(max.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            .map { (p, data) -> DocumentSnapshot(DocumentReference(firestore, p), data) })
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/${documentPath.trim('/')}")
}
