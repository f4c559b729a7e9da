// Stand-in for the Unity Ads SDK properties (plain).
package com.unity3d.services.core.properties

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds

class SdkProperties {
    companion object {
        /** Tells the listener initialization failed, with the message given. */
        @JvmStatic
        fun b(listener: IUnityAdsInitializationListener?, message: String?) {
            listener?.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, message)
        }

        @JvmStatic
        fun c(listener: InitializationListener?, message: String?) {
            listener?.onSdkInitializationFailed(message)
        }
    }
}
