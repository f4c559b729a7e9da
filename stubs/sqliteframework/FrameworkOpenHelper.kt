// Stand-in for androidx.sqlite's framework open helper (renamed): a platform SQLiteOpenHelper that runs the
// callback, with the database file in the no-backup directory when asked.
package sqliteframework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import sqlite.OpenHelper
import sqlite.OpenHelperCallback

class FrameworkOpenHelper(
    context: Context,
    name: String?,
    callback: OpenHelperCallback,
    useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean,
) : OpenHelper {
    private val helper = object : SQLiteOpenHelper(
        context,
        if (name != null && useNoBackupDirectory) File(context.noBackupFilesDir, name).path else name,
        null,
        callback.version,
    ) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
    }

    override val writableDatabase: SQLiteDatabase get() = helper.writableDatabase
}
