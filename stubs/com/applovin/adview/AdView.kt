// Stand-in for AppLovin's ad view classes and listeners.
package com.applovin.adview

class AppLovinAdView
enum class AppLovinAdViewDisplayErrorCode { UNSPECIFIED }
interface AppLovinAdViewEventListener
class AppLovinFullscreenAdViewObserver
