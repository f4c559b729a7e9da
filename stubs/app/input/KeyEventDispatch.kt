// Stand-in for the Flutter engine's pending key event (callbacks left, whether one handled it, its dispatcher).
package app.input

class KeyEventDispatch(@JvmField val event: Any?, @JvmField var pendingCount: Int, @JvmField val dispatcher: Any?) {
    @JvmField var handled = false
}
