// Stand-in for the Moloco SDK's public API: ads, ad error, ad formats, show listeners, mediation and ad info.
package com.moloco.sdk.publisher

interface MolocoAd {
    val adUnitId: String
}

data class MolocoAdError @JvmOverloads constructor(val description: String, val adUnitId: String = "")

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdHidden(molocoAd: MolocoAd)

    fun onAdClicked(molocoAd: MolocoAd)
}

interface InterstitialAdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdHidden(molocoAd: MolocoAd)

    fun onAdClicked(molocoAd: MolocoAd)
}

class MediationInfo(val name: String)

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED, NATIVE }

interface BannerAdShowListener

fun createAdInfo(adUnitId: String): MolocoAd = object : MolocoAd {
    override val adUnitId = adUnitId
}
