// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
package io.realm

/** The objects a query found, in stored order (a snapshot, not a live view). */
class RealmResults<E : RealmObject> internal constructor(
    private val realm: Realm,
    items: List<E>
) : AbstractList<E>() {
    private val items = ArrayList(items)

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    /** Deletes the first object from the store (inside a transaction); false when there is none. */
    fun deleteFirstFromRealm(): Boolean {
        if (items.isEmpty()) return false
        realm.remove(items[0])
        items.removeAt(0)
        return true
    }
}
