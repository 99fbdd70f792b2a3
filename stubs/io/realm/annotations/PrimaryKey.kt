// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
package io.realm.annotations

/** Marks the field whose value identifies a stored object; copyToRealmOrUpdate replaces by it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
