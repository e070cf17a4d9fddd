// Stands in for Cloud Firestore's DocumentSnapshot and QuerySnapshot (firebase-firestore is not served):
// what was stored at read time, with toObject mapping the fields onto a class with a no-argument constructor.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val reference: DocumentReference, internal val fields: Map<String, Any?>?) {
    val id: String get() = reference.id

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>? get() = fields?.let { LinkedHashMap(it) as Map<String, Any> }

    fun exists() = fields != null

    /**
     * Looks up the literal key only, whereas Firestore reads a dotted path such as "a.b" as a
     * nested field.
     */
    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = get(field) as String?

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { toClass(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun size() = documents.size
}
