// Stand-in for InMobi SDK internals (obfuscated) that app.dispatch2.DispatchRunnable posts to.
package com.inmobi.media

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import functions.ComposerFunction
import functions.Supplier
import images.ImageSpec

class Uo

class Vj

class Bo { companion object { @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, cache: Bo, context: Context?) {} } }

class G3_2 { companion object { @JvmStatic fun a(p: G3_2, parent: ViewGroup?, view: Uo?) {} } }

class Ha_2 { companion object { @JvmStatic fun a(p: xi, q: Ha_2, s: String?) {} } }

class Sj { companion object { @JvmStatic fun a(p: Vj, view: ImageView, spec: ImageSpec) {} } }

class cl { companion object { @JvmStatic fun a(p: m1_2, q: cl, status: InMobiAdRequestStatus) {} } }

class m1_2 {
    companion object {
        @JvmStatic fun a(p: m1_2, q: xi, s: String?) {}

        @JvmStatic fun a(p: m1_2, q: Supplier, r: ComposerFunction<*>) {}
    }
}
