// Stand-in for InMobi SDK internals (obfuscated helper classes) that DispatchAdapter calls.
package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo
import java.lang.ref.WeakReference
import org.json.JSONObject

class N2_2

class nh

class Fi

class E3 { companion object { @JvmStatic fun a(p: N2_2): Any? = null } }

class F1_2 {
    companion object {
        @JvmStatic fun a(p: AppSetIdInfo): Any? = p.id

        /** Hands a task's result to its handler. */
        @JvmStatic fun a(handler: handlers.ResultHandler, result: Any?) {}
    }
}

class ai { companion object { @JvmStatic fun a(p: N2_2): Any? = null } }

class ch {
    companion object {
        @JvmStatic fun a(p: String): Any? = null

        @JvmStatic fun b(p: String): Any? = null
    }
}

/**
 * Returns the referent, or null once the WeakReference has been cleared.
 */
class fg { companion object { @JvmStatic fun a(p: WeakReference<*>): Any? = p.get() } }

/**
 * Gives only the entry's key; the value is ignored.
 */
class gf_2 { companion object { @JvmStatic fun a(p: Map.Entry<*, *>): Any? = p.key } }

class l6_2 { companion object { @JvmStatic fun a(p: Int): Any? = null } }

class mh { companion object { @JvmStatic fun a(p: nh): Any? = null } }

class vk { companion object { @JvmStatic fun a(p: N2_2): Any? = null } }

class xi {
    companion object {
        @JvmStatic fun a(p: Fi): Any? = null

        @JvmStatic fun b(p: Fi): Any? = null

        @JvmStatic fun c(p: Fi): Any? = null

        @JvmStatic fun a(p: JSONObject): Any? = null

        @JvmStatic fun d(p: xi, s: String) { Recorder.r("xi.d") }
    }
}

class z7_2 { companion object { @JvmStatic fun a(p: xi): Any? = null } }
