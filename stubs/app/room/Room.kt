// Stand-in for Room under renamed names: a database over SQLite and its pooled query statement.
package app.room

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper

abstract class DatabaseBase {
    protected abstract val database: SQLiteDatabase

    fun assertNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot access database on the main thread since it may potentially lock the UI for a long period of time." }
    }

    fun query(statement: RoomSqlStatement): Cursor = database.rawQuery(statement.sql, statement.args)
    fun beginTransaction() = database.beginTransaction()
    fun setTransactionSuccessful() = database.setTransactionSuccessful()
    fun endTransaction() = database.endTransaction()
}

class RoomSqlStatement private constructor(@JvmField val sql: String, count: Int) {
    @JvmField val args = arrayOfNulls<String>(count)

    fun bindString(index: Int, value: String) {
        args[index - 1] = value
    }

    /**
     * Empty in this stub, unlike Room's RoomSQLiteQuery.release, which puts the statement back in
     * the shared pool that acquire draws from.
     */
    fun release() {}

    companion object {
        @JvmStatic fun acquire(count: Int, sql: String) = RoomSqlStatement(sql, count)
    }
}
