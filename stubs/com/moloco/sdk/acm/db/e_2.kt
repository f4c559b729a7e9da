// Stand-in for Moloco ACM's events DAO (a) and its Room database over a platform SQLite helper.
package com.moloco.sdk.acm.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper

class e_2(@JvmField val a: AcmDatabase)

class AcmDatabase(private val helper: SQLiteOpenHelper) {
    fun getOpenHelper(): SQLiteOpenHelper = helper

    fun assertNotMainThread() {
        check(Looper.getMainLooper().thread !== Thread.currentThread()) { "Cannot access database on the main thread" }
    }

    fun assertNotSuspendingTransaction() {}

    fun beginTransaction() = db().beginTransaction()
    fun setTransactionSuccessful() = db().setTransactionSuccessful()
    fun endTransaction() = db().endTransaction()

    private fun db(): SQLiteDatabase = helper.writableDatabase
}
