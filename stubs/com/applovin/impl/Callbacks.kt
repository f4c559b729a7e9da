// Stand-in for AppLovin SDK internals (obfuscated names) whose deferred callbacks the app posts. Plain.
package com.applovin.impl

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import org.json.JSONObject

class c3
class g3
class h2_2
class i_2
class m0_2
class f1_2 { companion object { @JvmStatic fun a(p: f1_2, v: View, f: FrameLayout, o: ViewTreeObserver, c: viewtree.LayoutCallback) {} } }
class l6_2 { companion object { @JvmStatic fun e(p: l6_2, s: String, c: c3, a: Activity, f: MaxAdFormat) {} } }
class g1_2 {
    companion object {
        @JvmStatic fun c(p: g1_2?, ad: AppLovinNativeAdImpl?, a: Activity?, u: Uri?) {}
        @JvmStatic fun d(p: g1_2?, ad: com.applovin.impl.adview.a_2?, a: Activity?, u: Uri?) {}
    }
}
class i2_2 { companion object { @JvmStatic fun a(p: i2_2?, s: String?, r: h2_2?, j: JSONObject?) {} } }
class j_2 {
    class b_2
    companion object { @JvmStatic fun a(p: j_2?, b: b_2?, s: String?, t: String?) {} }
}
class s1_2 { companion object { @JvmStatic fun e(p: s1_2?, s: String?, t: String?, e: Throwable?) {} } }
class x2 { companion object { @JvmStatic fun q(l: AppLovinAdViewEventListener?, ad: AppLovinAd?, v: AppLovinAdView?, c: AppLovinAdViewDisplayErrorCode?) {} } }
