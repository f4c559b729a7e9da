// Stand-in for the Moloco SDK's public API: ads, ad formats, banner show listener, ad info.
package com.moloco.sdk.publisher

class MolocoAd(val adUnitId: String)

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED, NATIVE }

interface BannerAdShowListener

fun createAdInfo(adUnitId: String): MolocoAd = MolocoAd(adUnitId)
