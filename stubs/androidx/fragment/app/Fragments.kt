// Stand-in for androidx fragment internals (obfuscated): transition helpers, effects and operations.
package androidx.fragment.app

class Fragment {
    fun getEnterTransitionCallback(): Any? = null
}

class z0_2(@JvmField val c: Fragment)

class o_2(@JvmField val o: Boolean) {
    /** The transition implementation and the seek controller token of a seekable transition. */
    @JvmField var f = TransitionImpl()
    @JvmField var q: Any? = null
}

/** Transition implementation: animating to start ends the seek and then runs the completion. */
class TransitionImpl {
    fun d(token: Any, onDone: Runnable) = onDone.run()

    /** Begins a delayed transition on the scene root (the framework transition implementation). */
    fun e(sceneRoot: android.view.ViewGroup, transition: Any?) =
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition as android.transition.Transition?)
}

/** Completion of an animation back to the start: the effect forgets its controller token. */
class m_2(private val effect: o_2, private val container: android.view.ViewGroup) : Runnable {
    override fun run() { effect.q = null }
}

object f0_2 {
    /** FragmentManager's log-level check. */
    @JvmStatic fun K(level: Int): Boolean = android.util.Log.isLoggable("FragmentManager", level)
}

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
