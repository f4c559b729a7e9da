// Stand-in for androidx.lifecycle's Lifecycle.Event.downFrom (obfuscated androidx.lifecycle.l).
package androidx.lifecycle

object l {
    /** The event that leaves [state] downwards, or null for states with none. */
    @JvmStatic
    fun a(state: Lifecycle.State): Lifecycle.Event? = Lifecycle.Event.downFrom(state)
}
