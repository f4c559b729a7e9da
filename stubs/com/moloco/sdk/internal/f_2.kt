// Stand-in for a Moloco SDK holder whose a gives a value with p().
package com.moloco.sdk.internal

class f_2(@JvmField val a: Source) {
    fun interface Source {
        fun p(): Any?
    }
}
