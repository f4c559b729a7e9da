// Stand-in for androidx fragment internals (obfuscated): transition helpers and operations.
package androidx.fragment.app

class Fragment {
    fun getEnterTransitionCallback(): Any? = null
}

class o0_2 {
    companion object {
        @JvmField
        val a: Any? = null
    }
}

class z0_2(@JvmField val c: Fragment)

class o_2(@JvmField val o: Boolean)

class d_2(@JvmField val c: Controller) {
    class Controller(@JvmField val a: Manager)

    class Manager {
        fun c(operation: d_2) {}
    }
}

/** The fragment manager's menu provider (a: the host whose menu is told of mode changes by t). */
class W_2(@JvmField val a: Host) : app.menuhost.MenuEntryProvider {
    fun interface Host {
        fun t(menu: Any?)
    }
}
