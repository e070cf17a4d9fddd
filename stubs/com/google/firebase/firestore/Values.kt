// Part of the Cloud Firestore stand-in (firebase-firestore is not served): how values are stored and
// compared (numbers as Long/Double, enums by name, objects as field maps) and mapped back onto classes.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date

internal fun toStored(v: Any?): Any? = when (v) {
    null, is String, is Boolean, is Long, is Double, is Timestamp, is ByteArray -> v
    is Int, is Short, is Byte -> (v as Number).toLong()
    is Float -> v.toDouble()
    is Date -> Timestamp(v)
    is Enum<*> -> v.name
    is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to toStored(x) }
    is Iterable<*> -> v.map(::toStored)
    is Array<*> -> v.map(::toStored)
    else -> fieldsOf(v)
}

/** A document's fields from a map or from an object's fields. */
internal fun fieldsOf(data: Any): Map<String, Any?> =
    if (data is Map<*, *>) data.entries.associate { (k, x) -> k.toString() to toStored(x) }
    else fieldsOfClass(data.javaClass).associate { it.name to toStored(it.get(data)) }

internal fun merged(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> = old + new.mapValues { (k, v) ->
    val o = old[k]
    @Suppress("UNCHECKED_CAST")
    if (o is Map<*, *> && v is Map<*, *>) merged(o as Map<String, Any?>, v as Map<String, Any?>) else v
}

/**
 * Values of different kinds are ordered by Java class name; Firestore instead uses a fixed type
 * order, such as null before booleans before numbers.
 */
internal fun compareStored(a: Any?, b: Any?): Int = when {
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    a != null && b != null && a.javaClass == b.javaClass && a is Comparable<*> ->
        @Suppress("UNCHECKED_CAST") (a as Comparable<Any>).compareTo(b)
    else -> (a?.javaClass?.name ?: "").compareTo(b?.javaClass?.name ?: "")
}

internal fun sameStored(a: Any?, b: Any?) = a == b || (a is Number && b is Number && a.toDouble() == b.toDouble())

/**
 * Reads every instance field, private ones included, and skips getters and setters; Firestore's
 * mapper goes through public getters, setters and fields.
 */
private fun fieldsOfClass(c: Class<*>): List<Field> =
    generateSequence(c) { it.superclass }.takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }.toList()

internal fun <T> toClass(data: Map<String, Any?>, c: Class<T>): T {
    val ctor = c.declaredConstructors.firstOrNull { it.parameterCount == 0 } ?: throw RuntimeException(
        "Could not deserialize object. Class ${c.name} does not define a no-argument constructor.")
    ctor.isAccessible = true
    @Suppress("UNCHECKED_CAST") val obj = ctor.newInstance() as T
    for (f in fieldsOfClass(c)) if (data.containsKey(f.name)) {
        val v = data[f.name] ?: if (f.type.isPrimitive) continue else null
        f.set(obj, if (v == null) null else converted(v, f.type, f.name))
    }
    return obj
}

/**
 * Any number fills a numeric field by plain conversion, so 2.7 sets an int to 2; Firestore's
 * mapper rejects that.
 */
private fun converted(v: Any, t: Class<*>, name: String): Any = when {
    (t == Int::class.javaPrimitiveType || t == Int::class.javaObjectType) && v is Number -> v.toInt()
    (t == Long::class.javaPrimitiveType || t == Long::class.javaObjectType) && v is Number -> v.toLong()
    (t == Double::class.javaPrimitiveType || t == Double::class.javaObjectType) && v is Number -> v.toDouble()
    (t == Float::class.javaPrimitiveType || t == Float::class.javaObjectType) && v is Number -> v.toFloat()
    t == Boolean::class.javaPrimitiveType && v is Boolean -> v
    t.isEnum && v is String -> t.enumConstants.firstOrNull { (it as Enum<*>).name == v }
        ?: throw RuntimeException("Could not find enum value of ${t.name} for value \"$v\" (found in field '$name')")
    t == Date::class.java && v is Timestamp -> v.toDate()
    t.isInstance(v) -> v
    v is Map<*, *> && !t.isInterface -> @Suppress("UNCHECKED_CAST") toClass(v as Map<String, Any?>, t)!!
    else -> throw RuntimeException("Could not deserialize object. Can't convert object of type ${v.javaClass.name} to type ${t.name} (found in field '$name')")
}
