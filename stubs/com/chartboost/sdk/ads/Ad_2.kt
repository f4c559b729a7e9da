// Stand-in for a Chartboost ad (obfuscated name).
package com.chartboost.sdk.ads

class Ad_2
