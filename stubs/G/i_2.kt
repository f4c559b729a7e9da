// Stand-in for a Compose text node state holder: [b] holds the layout result [d] and its state [e].
package G

class i_2(@JvmField val b: Holder) {
    class Holder(@JvmField var d: Any?, @JvmField var e: Any?)
}
