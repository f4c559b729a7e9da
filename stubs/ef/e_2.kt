// Stand-in for a kotlinx.coroutines continuation resumed through g.
package ef

class e_2 {
    val resumed = ArrayList<Any?>()
    fun g(value: Any?) {
        resumed.add(value)
    }
}
