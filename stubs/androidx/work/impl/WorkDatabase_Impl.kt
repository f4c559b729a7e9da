// Stand-in for the work library's generated database.
package androidx.work.impl

open class WorkDatabase_Impl
