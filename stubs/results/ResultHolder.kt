// Stand-in for an SDK result holder.
package results

open class ResultHolder(private val result: Any?) {
    fun getResult(): Any? = result
}
