// Stand-in for the Moloco SDK's error reporter (plain): it keeps the errors it is told of (b_2.a) instead of
// sending them, with the info type a_2 (the mtid).
package com.moloco.sdk.internal.error

data class a_2(val mtid: String)

interface b_2 {
    fun a(name: String, info: a_2)
}

class ErrorReporter : b_2 {
    @JvmField val reported = ArrayList<Pair<String, a_2>>()

    override fun a(name: String, info: a_2) {
        reported.add(name to info)
    }
}
