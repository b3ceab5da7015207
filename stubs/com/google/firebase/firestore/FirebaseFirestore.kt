/*
 * Stand-in for Cloud Firestore, which the registry does not serve: a small in-memory document
 * store that lives as long as the app's process. It holds collections of documents, writes
 * objects field by field under their getters' names as Firestore does, answers queries with
 * equality filters and ordering, and tells snapshot listeners (on the main thread) about every
 * change until they are removed. Results come back as real play-services Tasks.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.util.Date

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, HashMap<String, Map<String, Any?>>>()
    private val watchers = HashMap<String, MutableList<() -> Unit>>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun documents(path: String): Map<String, Map<String, Any?>> = collections[path] ?: emptyMap()

    internal fun write(path: String, id: String, fields: Map<String, Any?>?) {
        val documents = collections.getOrPut(path) { HashMap() }
        if (fields == null) documents.remove(id) else documents[id] = fields
        watchers[path]?.toList()?.forEach { mainThread.post(it) }
    }

    /**
     * Hands [listener] what [read] gives, on the main thread, now and after every change to [path]
     * that alters it, until removed.
     */
    internal fun <T> watch(path: String, read: () -> T, listener: EventListener<T>): ListenerRegistration {
        var active = true
        var last: T? = null
        val watcher = watcher@{
            if (!active) return@watcher
            val current = read()
            if (current != last) {
                last = current
                listener.onEvent(current, null)
            }
        }
        watchers.getOrPut(path) { ArrayList() }.add(watcher)
        mainThread.post(watcher)
        return ListenerRegistration {
            active = false
            watchers[path]?.remove(watcher)
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        /** An object as Firestore stores it: a map as it is, anything else by its getters. */
        internal fun fieldsOf(data: Any): Map<String, Any?> {
            if (data is Map<*, *>) return data.entries.associate { it.key.toString() to stored(it.value) }
            return data.javaClass.methods.filter {
                it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.name != "getClass" &&
                    (it.name.length > 3 && it.name.startsWith("get") || it.name.length > 2 && it.name.startsWith("is"))
            }.associate {
                // Nested objects are kept as given and @Exclude is ignored, unlike Firestore,
                // which converts nested objects to maps and honours @Exclude.
                it.name.removePrefix("get").removePrefix("is").replaceFirstChar(Char::lowercaseChar) to stored(it.invoke(data))
            }
        }

        /** Whole numbers are kept as Long and the others as Double, as Firestore keeps them. */
        internal fun stored(value: Any?): Any? = when (value) {
            is Byte, is Short, is Int, is Long -> (value as Number).toLong()
            is Float, is Double -> (value as Number).toDouble()
            is Date -> Timestamp(value)
            else -> value
        }
    }
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    /** A null value also matches documents that lack the field. */
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, path, filters + (field to FirebaseFirestore.stored(value)), orders)

    /** As in Firestore, documents without the field are left out. */
    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, path, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch(path, ::snapshot, listener)

    private fun snapshot(): QuerySnapshot {
        var comparator: Comparator<DocumentSnapshot> = compareBy { it.id }
        for ((field, direction) in orders.reversed()) {
            val byField = Comparator<DocumentSnapshot> { a, b -> compareFields(a.get(field), b.get(field)) }
            comparator = (if (direction == Direction.ASCENDING) byField else byField.reversed()).then(comparator)
        }
        // Null filters match a missing field here, unlike Firestore, where whereEqualTo(field,
        // null) matches only fields stored as null.
        val documents = firestore.documents(path)
            .filter { (_, fields) -> filters.all { (field, value) -> fields[field] == value } && orders.all { fields.containsKey(it.first) } }
            .map { (id, fields) -> DocumentSnapshot(id, fields) }
            .sortedWith(comparator)
        return QuerySnapshot(documents)
    }

    @Suppress("UNCHECKED_CAST")
    private fun compareFields(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Comparable<*> && b != null && a.javaClass == b.javaClass -> (a as Comparable<Any>).compareTo(b)
        else -> compareValues(a?.toString(), b?.toString())
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)

    /** Stores [data] under a new generated id. */
    fun add(data: Any): Task<DocumentReference> {
        val id = (1..20).map { ID_CHARACTERS.random() }.joinToString("")
        val reference = document(id)
        reference.set(data)
        return Tasks.forResult(reference)
    }

    private companion object {
        const val ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String,
    val id: String
) {
    fun set(data: Any): Task<Void> {
        firestore.write(path, id, FirebaseFirestore.fieldsOf(data))
        return Tasks.forResult(null)
    }

    /** Changes the named fields of an existing document; [moreFieldsAndValues] alternate name, value. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val fields = firestore.documents(path)[id]
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path/$id"))
        val changed = fields.toMutableMap()
        // Names with dots become top-level keys here, unlike Firestore, where "a.b" updates field
        // b inside map a.
        changed[field] = FirebaseFirestore.stored(value)
        moreFieldsAndValues.toList().chunked(2).forEach { changed[it[0].toString()] = FirebaseFirestore.stored(it[1]) }
        firestore.write(path, id, changed)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(path, id, null)
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.watch(path, ::snapshot, listener)

    private fun snapshot() = DocumentSnapshot(id, firestore.documents(path)[id])
}

data class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

/** A document as read; [fields] is null when the document does not exist. */
data class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = typed(field)

    fun getBoolean(field: String): Boolean? = typed(field)

    fun getTimestamp(field: String): Timestamp? = typed(field)

    fun getDouble(field: String): Double? = typed<Number>(field)?.toDouble()

    fun getLong(field: String): Long? = typed<Number>(field)?.toLong()

    private inline fun <reified T> typed(field: String): T? {
        val value = get(field) ?: return null
        return value as? T ?: throw RuntimeException("Field '$field' is not a ${T::class.java.name}")
    }
}
