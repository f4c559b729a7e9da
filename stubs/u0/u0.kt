// Stand-in for Compose UI semantics internals: Role (e_2), SemanticsConfiguration (g_2) with its property key (q_2),
// and the setter (p_2).
package u0

class e_2 @JvmOverloads constructor(@JvmField val a: Any? = null)

class q_2

class g_2 {
    @JvmField
    val b = LinkedHashMap<q_2, Any?>()
    val values = HashMap<Any?, Boolean>()
}

object p_2 {
    @JvmStatic fun b(state: g_2, key: Any?) {
        state.values[key] = true
    }
}
