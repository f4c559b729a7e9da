// Stand-in for the HyBid SDK's interstitial action behaviour enum.
package net.pubnative.lite.sdk

enum class InterstitialActionBehaviour { HB_CREATIVE, HB_ACTION_BUTTON }
