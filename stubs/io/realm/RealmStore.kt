// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
// Internal part of the stand-in: the objects of one configuration, by class, saved with Gson to
// one file (under the app's filesDir, named after the configuration) and loaded at first use.
package io.realm

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.annotations.PrimaryKey
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal class RealmStore private constructor(private val file: File, private val schemaVersion: Long) {

    private val tables = LinkedHashMap<Class<*>, MutableList<RealmObject>>()
    private var dirty = false

    @Synchronized
    fun <E : RealmObject> all(clazz: Class<E>): List<E> = tables[clazz].orEmpty().map { clazz.cast(it) }

    /** Stores a copy of obj, replacing the object with the same primary key; returns the copy. */
    @Synchronized
    fun <E : RealmObject> upsert(obj: E): E {
        val clazz = obj.javaClass
        val copy = gson.fromJson(gson.toJsonTree(obj), clazz)
        val list = tables.getOrPut(clazz) { ArrayList() }
        val key = primaryKeyField(clazz)
        val index = if (key == null) -1 else list.indexOfFirst { sameValue(key.get(it), key.get(copy)) }
        if (index >= 0) list[index] = copy else list.add(copy)
        dirty = true
        return copy
    }

    @Synchronized
    fun remove(obj: RealmObject): Boolean {
        val removed = tables[obj.javaClass]?.removeAll { it === obj } ?: false
        if (removed) dirty = true
        return removed
    }

    @Synchronized
    fun snapshot(): Map<Class<*>, List<RealmObject>> = tables.mapValues { ArrayList(it.value) }

    @Synchronized
    fun restore(snapshot: Map<Class<*>, List<RealmObject>>) {
        tables.clear()
        snapshot.forEach { (clazz, objects) -> tables[clazz] = ArrayList(objects) }
        dirty = false
    }

    /** Writes the store when something changed since the last save. */
    @Synchronized
    fun save() {
        if (!dirty) return
        val root = JsonObject()
        root.addProperty("schemaVersion", schemaVersion)
        val classes = JsonObject()
        tables.forEach { (clazz, objects) ->
            val array = JsonArray()
            objects.forEach { array.add(gson.toJsonTree(it)) }
            classes.add(clazz.name, array)
        }
        root.add("classes", classes)
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(gson.toJson(root))
        if (!tmp.renameTo(file)) {
            file.writeText(tmp.readText())
            tmp.delete()
        }
        dirty = false
    }

    private fun load(deleteIfMigrationNeeded: Boolean) {
        if (!file.isFile) return
        try {
            val root = JsonParser.parseString(file.readText()).asJsonObject
            val storedVersion = root.get("schemaVersion")?.asLong ?: 0L
            if (storedVersion != schemaVersion && deleteIfMigrationNeeded) {
                file.delete()
                return
            }
            val classes = root.getAsJsonObject("classes") ?: return
            val loader = RealmObject::class.java.classLoader
            for ((name, value) in classes.entrySet()) {
                val clazz = try {
                    Class.forName(name, true, loader)
                } catch (e: ClassNotFoundException) {
                    continue
                }
                if (!RealmObject::class.java.isAssignableFrom(clazz)) continue
                val list = ArrayList<RealmObject>()
                value.asJsonArray.forEach { list.add(gson.fromJson(it, clazz) as RealmObject) }
                tables[clazz] = list
            }
        } catch (e: Exception) {
            // An unreadable file starts an empty store, as a deleted Realm would.
            tables.clear()
        }
    }

    companion object {
        private val gson = Gson()
        private val stores = HashMap<String, RealmStore>()

        @JvmStatic
        fun open(file: File, configuration: RealmConfiguration): RealmStore = synchronized(stores) {
            stores.getOrPut(file.absolutePath) {
                RealmStore(file, configuration.schemaVersion).also {
                    it.load(configuration.shouldDeleteRealmIfMigrationNeeded)
                }
            }
        }

        /** The instance field of that name, in the class or its superclasses. */
        @JvmStatic
        fun field(clazz: Class<*>, name: String): Field? {
            var c: Class<*>? = clazz
            while (c != null && c != Any::class.java) {
                c.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }?.let {
                    it.isAccessible = true
                    return it
                }
                c = c.superclass
            }
            return null
        }

        /** The field marked @PrimaryKey, else a field named "id", else none. */
        private fun primaryKeyField(clazz: Class<*>): Field? {
            var c: Class<*>? = clazz
            while (c != null && c != Any::class.java) {
                c.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.let {
                    it.isAccessible = true
                    return it
                }
                c = c.superclass
            }
            return field(clazz, "id")
        }

        /** Equality for stored values; whole numbers compare by value whatever their boxed type. */
        @JvmStatic
        fun sameValue(a: Any?, b: Any?): Boolean {
            if (a is Number && b is Number &&
                a !is Double && a !is Float && b !is Double && b !is Float
            ) {
                return a.toLong() == b.toLong()
            }
            return a == b
        }
    }
}
