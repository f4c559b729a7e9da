// Stand-in for the Unity Ads entry types and listeners (plain).
package com.unity3d.ads

class UnityAds {
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }
    /**
     * Unity Ads also defines INVALID_ARGUMENT and AD_BLOCKER_DETECTED, but this stub keeps only
     * INTERNAL_ERROR.
     */
    enum class UnityAdsInitializationError { INTERNAL_ERROR }
}

interface IUnityAdsLoadListener {
    /**
     * The Unity Ads load listener also has onUnityAdsFailedToLoad, but this stub declares only the
     * loaded callback.
     */
    fun onUnityAdsAdLoaded(placementId: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}

interface IUnityAdsInitializationListener {
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface InitializationListener {
    fun onSdkInitializationFailed(message: String?)
}
