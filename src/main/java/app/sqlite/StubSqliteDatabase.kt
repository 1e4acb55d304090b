/*
 * Implements SqliteDatabase and DelegatingConnection with no database behind it: delegate()
 * returns null, and close, openHelper, getDatabaseName and setWriteAheadLoggingEnabled each throw
 * NullPointerException.
 */
package app.sqlite

import app.database.SqliteDatabase
import app.database.SqliteOpenHelper
import app.delegate.DelegatingConnection

class StubSqliteDatabase : SqliteDatabase, DelegatingConnection {
    override fun close() {
        throw NullPointerException();
    }
    /**
     * Null means there is no wrapped database to unwrap.
     */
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
}
