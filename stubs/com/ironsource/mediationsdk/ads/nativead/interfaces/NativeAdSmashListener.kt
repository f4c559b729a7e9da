// Stand-in for ironSource's native ad smash listener.
package com.ironsource.mediationsdk.ads.nativead.interfaces

interface NativeAdSmashListener
