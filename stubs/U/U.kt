// Stand-in for Compose UI internals: renderer registrations with ids, and the pending-update item.
package U

class m_2

object p_2 {
    @JvmField val b = Any()
    @JvmField var d = 0
}

class f_2(@JvmField val a: Int, @JvmField val b: m_2, @JvmField val c: Re.e_2<*, *>)

class w_2(@JvmField val b: Sink, @JvmField var d: Any?) {
    /** As a snapshot observer group: its callback [a] and the instances pending for it [c]. */
    @JvmField var a: (Any?) -> Unit = {}
    @JvmField val c = ArrayList<Any?>()

    fun interface Sink {
        fun b(value: Any?, current: Any?)
    }
}
