// Stand-in for an AppLovin ad view internal (obfuscated name).
package com.applovin.impl.adview

class a_2
