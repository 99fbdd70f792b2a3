// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>
) {
    private val conditions = ArrayList<(E) -> Boolean>()

    fun equalTo(fieldName: String, value: Int?): RealmQuery<E> {
        val field = RealmStore.field(clazz, fieldName)
            ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '${clazz.simpleName}'.")
        conditions.add { RealmStore.sameValue(field.get(it), value) }
        return this
    }

    fun findAll(): RealmResults<E> =
        RealmResults(realm, realm.all(clazz).filter { obj -> conditions.all { it(obj) } })
}
