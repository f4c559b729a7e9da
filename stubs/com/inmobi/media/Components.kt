// Stand-in for InMobi SDK internals whose lazy getters hand out a component they hold.
package com.inmobi.media

class B0_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun b(owner: B0_2): Any? = owner.component
    }
}

class D2_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: D2_2): Any? = owner.component
    }
}

class M0_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: M0_2): Any? = owner.component
    }
}

class Rd_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: Rd_2): Any? = owner.component
    }
}

class Vc_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: Vc_2): Any? = owner.component
    }
}

class d6_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: d6_2): Any? = owner.component
    }
}

class e2_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun e(owner: e2_2): Any? = owner.component
        @JvmStatic fun a(owner: e2_2) { Recorder.r("e2_2.a") }
        @JvmStatic fun b(owner: e2_2) { Recorder.r("e2_2.b") }
        @JvmStatic fun c(owner: e2_2) { Recorder.r("e2_2.c") }
        @JvmStatic fun d(owner: e2_2) { Recorder.r("e2_2.d") }
        @JvmStatic fun f(owner: e2_2) { Recorder.r("e2_2.f") }
    }
}

class ob_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: ob_2): Any? = owner.component
    }
}

class sd_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: sd_2): Any? = owner.component
    }
}

class va_2(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun d(owner: va_2): Any? = owner.component
    }
}

class vn(@JvmField val component: Any?) {
    companion object {
        @JvmStatic
        fun a(owner: vn): Any? = owner.component
    }
}

class Z2_2(@JvmField val component: Any?)

class q3_2 {
    companion object {
        @JvmStatic
        fun b(owner: Z2_2): Any? = owner.component
        @JvmStatic fun a(z: Z2_2, q: q3_2) { Recorder.r("q3_2.a") }
    }
}
