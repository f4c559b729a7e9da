// Stand-in for a Moloco SDK ILRD record with an optional named part.
package com.moloco.sdk.internal.ilrd

class r_2(@JvmField val b: Part?) {
    class Part(@JvmField val a: String?)
}
