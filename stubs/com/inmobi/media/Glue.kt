// Stand-in for InMobi SDK internals (obfuscated names) that the app/ads2 glue hands its calls to: plain members
// that record which member was reached in Recorder.calls and compute nothing.
package com.inmobi.media

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import com.android.billingclient.api.BillingResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiNative
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

object Recorder {
    /**
     * Holds one entry per member reached, in call order. Overloads add the same text (every em.a
     * overload adds "em.a"), so an entry names the member but not which overload ran.
     */
    @JvmField val calls = ArrayList<String>()

    /**
     * Returns null so that each stub can pass it on as its own result; the stubs typed Boolean
     * turn that null into false.
     */
    @JvmStatic fun r(call: String): Any? {
        calls.add(call)
        return null
    }
}

class d_2 {
    companion object {
        @JvmStatic fun b(s: () -> Any?): Any? = Recorder.r("d_2.b")
    }
}

class go {
    companion object {
        @JvmStatic fun a(v: View, f: Fi): Any? = Recorder.r("go.a")
        @JvmStatic fun b(v: View, f: Fi): Any? = Recorder.r("go.b")
    }
}

class em {
    companion object {
        @JvmStatic fun a(parser: XmlPullParser, h: em, r: Ref.ObjectRef<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun b(parser: XmlPullParser, h: em, r: Ref.ObjectRef<*>): Any? = Recorder.r("em.b")
        @JvmStatic fun a(parser: XmlPullParser, h: em, r: Ref.ObjectRef<*>, s: Ref.ObjectRef<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun a(parser: XmlPullParser, r: Ref.ObjectRef<*>, h: em, s: Ref.ObjectRef<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun a(parser: XmlPullParser, h: em, l: java.util.ArrayList<*>, d: Ref.ObjectRef<*>, o: java.util.ArrayList<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun a(parser: XmlPullParser, h: em, o: Ref.ObjectRef<*>, s: Ref.ObjectRef<*>, l: java.util.ArrayList<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun a(parser: XmlPullParser, h: em, r: Ref.IntRef): Any? = Recorder.r("em.a")
        @JvmStatic fun a(parser: XmlPullParser, h: em, l: java.util.ArrayList<*>): Any? = Recorder.r("em.a")
        @JvmStatic fun g(parser: XmlPullParser, h: em): Any? = Recorder.r("em.g")
        @JvmStatic fun d(parser: XmlPullParser, h: em): Any? = Recorder.r("em.d")
        @JvmStatic fun e(parser: XmlPullParser, h: em): Any? = Recorder.r("em.e")
        @JvmStatic fun c(parser: XmlPullParser, h: em): Any? = Recorder.r("em.c")
        @JvmStatic fun a(parser: XmlPullParser, h: em): Any? = Recorder.r("em.a")
        @JvmStatic fun f(parser: XmlPullParser, h: em): Any? = Recorder.r("em.f")
        @JvmStatic fun b(parser: XmlPullParser, h: em): Any? = Recorder.r("em.b")
        @JvmStatic fun h(parser: XmlPullParser, h: em): Any? = Recorder.r("em.h")
    }
}

class e_2 {
    companion object {
        @JvmStatic fun a(s: () -> Any?, n: N0_2, v: Vg): Any? = Recorder.r("e_2.a")
    }
}

class Ka_2 {
    companion object {
        @JvmStatic fun a(k: Ka_2, s: String, c: coroutine.PendingContinuation, t: Throwable): Any? = Recorder.r("Ka_2.a")
    }
}

class Uc_2 {
    companion object {
        @JvmStatic fun a(u: Uc_2, p: pe_2, m: AdMetaInfo, n: InMobiNative): Any? = Recorder.r("Uc_2.a")
        @JvmStatic fun a(plusSpaces: Boolean, u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.a")
        @JvmStatic fun e(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.e")
        @JvmStatic fun d(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.d")
        @JvmStatic fun c(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.c")
        @JvmStatic fun f(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.f")
        @JvmStatic fun g(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.g")
        @JvmStatic fun h(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.h")
        @JvmStatic fun b(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.b")
        @JvmStatic fun a(u: Uc_2, n: InMobiNative): Any? = Recorder.r("Uc_2.a")
    }
}

class a2_2 {
    companion object {
        @JvmStatic fun a(s: a2_2, i: AdMetaInfo): Any? = Recorder.r("a2_2.a")
        @JvmStatic fun b(s: a2_2, i: AdMetaInfo): Any? = Recorder.r("a2_2.b")
        @JvmStatic fun a(s: a2_2, i: InMobiAudio): Any? = Recorder.r("a2_2.a")
    }
}

class i2_2 {
    companion object {
        @JvmStatic fun a(s: i2_2, i: AdMetaInfo): Any? = Recorder.r("i2_2.a")
        @JvmStatic fun b(s: i2_2, i: AdMetaInfo): Any? = Recorder.r("i2_2.b")
    }
}

class Ah {
    companion object {
        @JvmStatic fun a(f: (Any?) -> Any?, a: Ah): Any? = Recorder.r("Ah.a")
        @JvmStatic fun b(f: (Any?) -> Any?, a: Ah): Any? = Recorder.r("Ah.b")
        @JvmStatic fun a(a: Ah, n: nh): Any? = Recorder.r("Ah.a")
        @JvmStatic fun a(a: Ah, v: vh): Any? = Recorder.r("Ah.a")
        @JvmStatic fun a(a: Ah, f: (Any?) -> Any?, r: BillingResult, l: List<*>): Any? = Recorder.r("Ah.a")
        @JvmStatic fun b(a: Ah, f: (Any?) -> Any?, r: BillingResult, l: List<*>): Any? = Recorder.r("Ah.b")
    }
}

class wh {
    companion object {
        @JvmStatic fun a(f: (Any?) -> Any?, a: Ah): Any? = Recorder.r("wh.a")
        @JvmStatic fun a(f: (Any?) -> Any?, v: vh): Any? = Recorder.r("wh.a")
    }
}

class lh {
    companion object {
        @JvmStatic fun a(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.a")
        @JvmStatic fun b(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.b")
        @JvmStatic fun c(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.c")
        @JvmStatic fun d(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.d")
        @JvmStatic fun e(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.e")
        @JvmStatic fun f(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.f")
        @JvmStatic fun g(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.g")
        @JvmStatic fun h(f: (Any?) -> Any?, v: View): Any? = Recorder.r("lh.h")
    }
}

class Ei {
    companion object {
        @JvmStatic fun a(j: Jo, y: Yi, f: Fi, x: xi): Any? = Recorder.r("Ei.a")
        @JvmStatic fun b(j: Jo, y: Yi, f: Fi, x: xi): Any? = Recorder.r("Ei.b")
    }
}

class bi {
    companion object {
        @JvmStatic fun a(r: JsResult?, d: DialogInterface, i: Int): Any? = Recorder.r("bi.a")
        @JvmStatic fun b(r: JsResult?, d: DialogInterface, i: Int): Any? = Recorder.r("bi.b")
        @JvmStatic fun c(r: JsResult?, d: DialogInterface, i: Int): Any? = Recorder.r("bi.c")
        @JvmStatic fun a(c: GeolocationPermissions.Callback?, o: String, d: DialogInterface, i: Int): Any? = Recorder.r("bi.a")
        @JvmStatic fun b(c: GeolocationPermissions.Callback?, o: String, d: DialogInterface, i: Int): Any? = Recorder.r("bi.b")
    }
}

class km {
    companion object {
        @JvmStatic fun e(k: km): Any? = Recorder.r("km.e")
        @JvmStatic fun b(k: km): Any? = Recorder.r("km.b")
        @JvmStatic fun j(k: km): Any? = Recorder.r("km.j")
        @JvmStatic fun n(k: km): Any? = Recorder.r("km.n")
        @JvmStatic fun c(k: km): Any? = Recorder.r("km.c")
        @JvmStatic fun k(k: km): Any? = Recorder.r("km.k")
        @JvmStatic fun o(k: km): Any? = Recorder.r("km.o")
        @JvmStatic fun l(k: km): Any? = Recorder.r("km.l")
        @JvmStatic fun m(k: km): Any? = Recorder.r("km.m")
        @JvmStatic fun i(k: km): Any? = Recorder.r("km.i")
        @JvmStatic fun a(k: km): Any? = Recorder.r("km.a")
        @JvmStatic fun f(k: km): Any? = Recorder.r("km.f")
        @JvmStatic fun d(k: km): Any? = Recorder.r("km.d")
        @JvmStatic fun g(k: km): Any? = Recorder.r("km.g")
        @JvmStatic fun h(k: km): Any? = Recorder.r("km.h")
    }
}

class i1_2 {
    companion object {
        @JvmStatic fun a(m: m1_2, w: W_2): Any? = Recorder.r("i1_2.a")
    }
}

class k1_2 {
    companion object {
        @JvmStatic fun a(m: m1_2, w: W_2): Any? = Recorder.r("k1_2.a")
    }
}

class ik {
    companion object {
        @JvmStatic fun a(i: Intent, c: Context): Any? = Recorder.r("ik.a")
    }
}


class Yc_2 {
    companion object {
        @JvmStatic fun c(y: Yc_2): Any? = Recorder.r("Yc_2.c")
        @JvmStatic fun e(y: Yc_2): Any? = Recorder.r("Yc_2.e")
        @JvmStatic fun b(y: Yc_2): Any? = Recorder.r("Yc_2.b")
        @JvmStatic fun a(y: Yc_2): Any? = Recorder.r("Yc_2.a")
        @JvmStatic fun d(y: Yc_2): Any? = Recorder.r("Yc_2.d")
    }
}

class U_2 {
    companion object {
        @JvmStatic fun c(u: U_2): Any? = Recorder.r("U_2.c")
        @JvmStatic fun b(u: U_2): Any? = Recorder.r("U_2.b")
    }
}

class Aj {
    companion object {
        @JvmStatic fun a(z: Zc_2): Any? = Recorder.r("Aj.a")
    }
}

class Lc_2 {
    companion object {
        @JvmStatic fun a(z: Zc_2): Any? = Recorder.r("Lc_2.a")
    }
}

class V5_2 {
    companion object {
        @JvmStatic fun a(z: Zc_2): Any? = Recorder.r("V5_2.a")
    }
}

class g3 {
    companion object {
        @JvmStatic fun a(z: Zc_2): Any? = Recorder.r("g3.a")
    }
}

class Y5_2 {
    companion object {
        /**
         * r always gives null, so each of these four touch handlers returns false.
         */
        @JvmStatic fun d(y: Y5_2, v: View, e: MotionEvent): Boolean = Recorder.r("Y5_2.d") != null
        @JvmStatic fun b(y: Y5_2, v: View, e: MotionEvent): Boolean = Recorder.r("Y5_2.b") != null
        @JvmStatic fun a(y: Y5_2, v: View, e: MotionEvent): Boolean = Recorder.r("Y5_2.a") != null
        @JvmStatic fun c(y: Y5_2, v: View, e: MotionEvent): Boolean = Recorder.r("Y5_2.c") != null
    }
}

class So {
    companion object {
        /**
         * Records the call and hands back the same insets it was given, unchanged.
         */
        @JvmStatic fun a(s: So, v: View, insets: WindowInsets): WindowInsets = insets.also { Recorder.r("So.a") }
    }
}

class dp {
    companion object {
        @JvmStatic fun a(sink: observe.ValueSink, visibility: Int) { Recorder.r("dp.a") }
    }
}

/**
 * Empty classes with no state, used only to type the parameters above.
 */
class N0_2

class Vg

class pe_2

class Jo

class Yi

class vh

class W_2

class i6_2

class Fk

class Z1_2


class Zc_2
