// Stands in for the SQLite support library: configuration (g_2), database reference holder (c_2), framework open helper (f_2), and the support helper and database it hands out.
package r3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement

/** Creates and upgrades the schema. */
abstract class Callback(@JvmField val version: Int) {
    abstract fun onCreate(db: SupportDatabase)

    open fun onUpgrade(db: SupportDatabase, oldVersion: Int, newVersion: Int) {}
}

/** Configuration: context b, name c, callback d, no-backup directory e, data-loss recovery f, write-ahead logging h. */
class g_2(
    @JvmField val b: Context,
    @JvmField val c: String?,
    @JvmField val d: Callback,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val h: Boolean,
)

/** Holds the wrapped database once it is opened. */
class c_2 {
    @JvmField
    var a: SupportDatabase? = null
}

class f_2(
    context: Context,
    name: String?,
    private val ref: c_2,
    private val callback: Callback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    private fun wrap(db: SQLiteDatabase): SupportDatabase =
        ref.a?.takeIf { it.db === db } ?: SupportDatabase(db).also { ref.a = it }

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(wrap(db), oldVersion, newVersion)

    /** The support-library view of this helper. */
    fun support(): SupportHelper = SupportHelper(this)

    fun supportDatabase(): SupportDatabase = wrap(writableDatabase)
}

class SupportHelper(private val helper: f_2) {
    fun getWritableDatabase(): SupportDatabase = helper.supportDatabase()
}

class SupportDatabase(@JvmField val db: SQLiteDatabase) {
    /** Compiles a statement. */
    fun i(sql: String): SQLiteStatement = db.compileStatement(sql)
}
