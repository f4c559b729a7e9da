// Stand-in for a Vungle ad view internal (obfuscated name).
package com.vungle.ads.internal.ui.view

class o_2
