// Stand-in for Compose UI node internals: an observed node set, the owner with its snapshot observer.
package r0

class n0_2 {
    @JvmField val c = HashSet<n0_2>()
}

class s_2 {
    @JvmField val y: Any = Any()
    @JvmField val d = Owner()
    val observed = ArrayList<n0_2>()

    class Owner {
        @JvmField val snapshotObserver = Observer()
    }

    class Observer {
        fun a(target: Any, onChanged: Any, block: () -> Unit) = block()
    }
}

class S_2
