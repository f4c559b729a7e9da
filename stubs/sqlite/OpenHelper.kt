// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper API (renamed): helper, its callback, configuration and factory.
package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase

interface OpenHelper {
    val writableDatabase: SQLiteDatabase
}

/**
 * Has no onConfigure, onOpen or onDowngrade hooks, which the androidx callback offers.
 */
abstract class OpenHelperCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

class OpenHelperConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: OpenHelperCallback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
)

interface OpenHelperFactory {
    fun create(configuration: OpenHelperConfiguration): OpenHelper
}
