// Stand-in for the Unity Ads SDK's web view container (plain: insets pass through).
package com.unity3d.ads.adplayer

class AndroidWebViewContainer {
    companion object {
        @JvmStatic fun b(container: AndroidWebViewContainer, view: android.view.View, insets: viewcompat.InsetsWrapper) = insets
    }
}
