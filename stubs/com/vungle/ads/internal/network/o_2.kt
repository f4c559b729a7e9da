// Stand-in for a Vungle SDK network type.
package com.vungle.ads.internal.network

class o_2
