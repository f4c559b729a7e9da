// Stand-in for the Unity Ads bidding signals model (plain).
package com.unity3d.services.ads.gmascar.models

class BiddingSignals
