// Stand-in for BidMachine's click outcome callback: whether a click opened, and its payload.
package inputs

class ClickInput(@JvmField val clicked: Boolean, @JvmField val payload: Any?)

interface InputHandler {
    fun onInput(value: Any)
}
