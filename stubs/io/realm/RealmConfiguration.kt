// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
package io.realm

class RealmConfiguration private constructor(
    val realmFileName: String,
    val schemaVersion: Long,
    val shouldDeleteRealmIfMigrationNeeded: Boolean,
    val isAllowQueriesOnUiThread: Boolean,
    val isAllowWritesOnUiThread: Boolean
) {
    class Builder {
        /**
         * Realm writes its own binary file under this exact name in filesDir, while the stub
         * appends .json and writes JSON text.
         */
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var deleteIfMigrationNeeded = false
        private var allowQueriesOnUiThread = true
        private var allowWritesOnUiThread = false

        fun name(filename: String): Builder {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            name = filename
            return this
        }

        fun schemaVersion(schemaVersion: Long): Builder {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
            return this
        }

        fun deleteRealmIfMigrationNeeded(): Builder {
            deleteIfMigrationNeeded = true
            return this
        }

        fun allowQueriesOnUiThread(allowQueriesOnUiThread: Boolean): Builder {
            this.allowQueriesOnUiThread = allowQueriesOnUiThread
            return this
        }

        fun allowWritesOnUiThread(allowWritesOnUiThread: Boolean): Builder {
            this.allowWritesOnUiThread = allowWritesOnUiThread
            return this
        }

        fun build(): RealmConfiguration = RealmConfiguration(
            name, schemaVersion, deleteIfMigrationNeeded, allowQueriesOnUiThread, allowWritesOnUiThread
        )
    }
}
