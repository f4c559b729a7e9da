// Stand-in for a Moloco SDK OpenRTB model: c optional value, d a part holding d.
package com.moloco.sdk.internal.ortb.model

class u_2(@JvmField val c: Any?, @JvmField val d: Part) {
    class Part(@JvmField val d: Any?)
}
