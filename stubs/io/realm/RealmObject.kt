// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
package io.realm

/** Base class of stored model classes. It has no state of its own. */
abstract class RealmObject
