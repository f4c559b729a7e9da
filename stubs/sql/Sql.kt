// Stand-in for the SQLite support query API (query text and argument binding).
package sql

interface SqlProgram

interface SqlQuery {
    fun getSql(): String
    fun bindTo(program: SqlProgram)
}
