// Stand-in for androidx.sqlite's SupportSQLiteDatabase (obfuscated name) over the platform database:
// p runs a query, l a statement.
package r3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class b_2(private val db: SQLiteDatabase) {
    fun p(sql: String): Cursor = db.rawQuery(sql, null)

    fun l(sql: String) {
        db.execSQL(sql)
    }
}
