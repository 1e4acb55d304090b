/*
 * When Room rebuilds the database destructively, this removes every shared preference whose key
 * contains SANATAN_SYNC, so sync markers don't outlive the wiped tables.
 */
package app.database

import prefs.AppPrefs
import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class SyncPrefsMigration(): RoomDatabase.Callback() {
    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        Log.e("SanatanDatabase", "Destructive Migration")
        AppPrefs.sharedPreferences.let { ref ->
            ref.all.keys.filter { it.contains("SANATAN_SYNC") }.forEach { key ->
                ref.edit().remove(key).apply()
            }
        }
    }
}
