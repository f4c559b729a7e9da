// Stand-in for the Moloco SDK's public ad types: ad, ad error, interstitial show listener, mediation info.
package com.moloco.sdk.publisher

interface MolocoAd

class MolocoAdError(val description: String)

interface InterstitialAdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdHidden(molocoAd: MolocoAd)

    fun onAdClicked(molocoAd: MolocoAd)
}

class MediationInfo(val name: String)
