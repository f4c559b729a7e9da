// Stand-in for Compose UI semantics internals: a state, a key holder and the setter.
package u0

class g_2 {
    val values = HashMap<Any?, Boolean>()
}

class e_2(@JvmField val a: Any?)

object p_2 {
    @JvmStatic fun b(state: g_2, key: Any?) {
        state.values[key] = true
    }
}
