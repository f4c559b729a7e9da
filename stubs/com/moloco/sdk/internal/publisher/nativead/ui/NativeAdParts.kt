// Stand-in for the Moloco SDK's native ad view model and its default native-ad content composable.
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer

class NativeAdViewModel(@JvmField val adPlayer: VastAdPlayer)

object NativeAdComposables {
    @JvmField val defaultLambda: (Any?, Any?) -> Any? = { _, _ -> Unit }
}
