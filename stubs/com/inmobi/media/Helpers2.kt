// Stand-in for InMobi SDK internals (obfuscated) that app.dispatch2.DispatchRunnable posts to.
package com.inmobi.media

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import images.ImageSpec

class Uo

class Vj

class Bo { companion object { @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, cache: Bo, context: Context?) {} } }

class G3_2 { companion object { @JvmStatic fun a(p: G3_2, parent: ViewGroup?, view: Uo?) {} } }

class Ha_2 { companion object {
    @JvmStatic fun a(p: xi, q: Ha_2, s: String?) {}
    @JvmStatic fun a(p: Ha_2, s: String, t: String, u: String) {}
} }

class Sj { companion object { @JvmStatic fun a(p: Vj, view: ImageView, spec: ImageSpec) {} } }

class cl {
    companion object {
        /**
         * This overload, and m1_2's empty-bodied ones below, record nothing, so reaching them
         * leaves no trace in Recorder.calls.
         */
        @JvmStatic fun a(p: m1_2, q: cl, status: InMobiAdRequestStatus) {}
        @JvmStatic fun a(c: cl) { Recorder.r("cl.a") }
        @JvmStatic fun b(c: cl) { Recorder.r("cl.b") }
        @JvmStatic fun c(c: cl) { Recorder.r("cl.c") }
        /**
         * Labels carry the argument type, such as "cl.a(map)", so these overloads can be told
         * apart in Recorder.calls.
         */
        @JvmStatic fun a(c: cl, m: java.util.HashMap<*, *>) { Recorder.r("cl.a(map)") }
        @JvmStatic fun b(c: cl, m: java.util.HashMap<*, *>) { Recorder.r("cl.b(map)") }
        @JvmStatic fun a(c: cl, f: Fk) { Recorder.r("cl.a(Fk)") }
        @JvmStatic fun a(c: cl, s: InMobiAdRequestStatus) { Recorder.r("cl.a(status)") }
        @JvmStatic fun a(c: cl, s: String) { Recorder.r("cl.a(String)") }
        @JvmStatic fun a(c: cl, z: Z1_2) { Recorder.r("cl.a(Z1_2)") }
        @JvmStatic fun a(c: cl, i: com.inmobi.ads.AdMetaInfo) { Recorder.r("cl.a(AdMetaInfo)") }
    }
}

class m1_2 {
    companion object {
        @JvmStatic fun a(p: m1_2, q: xi, s: String?) {}
        @JvmStatic fun a(p: m1_2): Any? = Recorder.r("m1_2.a")
        @JvmStatic fun d(p: m1_2): Any? = Recorder.r("m1_2.d")
        @JvmStatic fun e(p: m1_2): Any? = Recorder.r("m1_2.e")
        @JvmStatic fun a(p: m1_2, i: i6_2): Any? = Recorder.r("m1_2.a(i6_2)")
        @JvmStatic fun a(p: m1_2, x: xi) { Recorder.r("m1_2.a(xi)") }
        @JvmStatic fun a(p: m1_2, f: Fk) { Recorder.r("m1_2.a(Fk)") }

        @JvmStatic fun a(p: m1_2, q: () -> Any?, r: (Any?) -> Any?) {}
    }
}
