// Stands in for the Room library's database (main-thread and transaction checks, open helper) and its shared statement (s_2).
package m3

import android.os.Looper
import r3.SupportHelper

open class RoomDatabase(private val helper: SupportHelper, private val allowMainThreadQueries: Boolean) {
    /** Asserts the caller is off the main thread unless main-thread queries are allowed. */
    fun a() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread) {
            throw IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        }
    }

    /** Asserts no suspending transaction holds this thread; this stand-in has none. */
    fun b() {}

    fun g(): SupportHelper = helper
}

abstract class s_2(@JvmField val a: RoomDatabase) {
    /** The statement's SQL. */
    abstract fun b(): String
}
