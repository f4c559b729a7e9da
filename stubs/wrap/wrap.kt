// Stand-in for Compose graphics-layer internals: a layer descriptor and the layer properties copied into it.
package wrap

class D_2 {
    @JvmField var b = 0f
    @JvmField var c = 0f
    @JvmField var d = 0f
    @JvmField var e = 0f
    @JvmField var f = 0f
    @JvmField var g = 0f
    @JvmField var h = 0f
    @JvmField var i = 0f
    @JvmField var j = 0f
    @JvmField var k = 0f
}

class H_2 {
    @JvmField var d = 0f
    @JvmField var e = 0f
    @JvmField var f = 0f
    @JvmField var g = 0f
    @JvmField var h = 0f
    @JvmField var i = 0f
    @JvmField var j = 0f
    @JvmField var k = 0f
    @JvmField var l_2 = 0f
}

/** The state object of TypedDelegate kinds built from a kind alone. */
class DelegateState
