// Stand-in for the work library's generated progress DAO, built on its database.
package app.bridge

class WorkProgressAdapter(@JvmField val database: Any, @JvmField val kind: Int)
