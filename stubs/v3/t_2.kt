// Stand-in for androidx.transition's Transition (obfuscated v3.t_2): [o] its animators now running.
package v3

import android.animation.Animator

open class t_2 {
    @JvmField val o = ArrayList<Animator>()
}
