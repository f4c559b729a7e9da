// Stand-in for the Google Mobile Ads reward item.
package com.google.android.gms.ads.rewarded

interface RewardItem
