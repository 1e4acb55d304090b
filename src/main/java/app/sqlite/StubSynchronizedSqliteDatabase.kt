/*
 * Same members as an unbacked SqliteDatabase and DelegatingConnection: delegate() returns null and
 * every other member throws NullPointerException, with close marked @Synchronized.
 */
package app.sqlite

import app.database.SqliteDatabase
import app.database.SqliteOpenHelper
import app.delegate.DelegatingConnection

class StubSynchronizedSqliteDatabase : SqliteDatabase, DelegatingConnection {
    @Synchronized
    override fun close() {
        throw NullPointerException();
    }

    override fun delegate(): SqliteDatabase? {
        return null
    }

    override fun openHelper(): SqliteOpenHelper {
        throw NullPointerException();
    }

    override fun getDatabaseName(): String? {
        throw NullPointerException();
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException();
    }

    // Construction is not supported; always throws.
    init {
        throw NullPointerException()
    }
}
