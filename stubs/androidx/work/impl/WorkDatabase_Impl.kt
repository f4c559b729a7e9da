// Stand-in for the work library's generated database: an in-memory SQLite database with WorkManager's Preference
// table; its PreferenceDao is the app's handler over this database and an insertion adapter.
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase

open class WorkDatabase_Impl : app.room.DatabaseBase() {
    override val database: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).also {
            it.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
        }
    }

    fun preferenceDao() = app.bridge.AppEventHandler(this, app.bridge.PreferenceDao { preference ->
        database.execSQL("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)", arrayOf(preference.key, preference.value))
    })
}
