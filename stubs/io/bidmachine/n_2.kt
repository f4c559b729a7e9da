// Stand-in for the BidMachine SDK's cache-params job (obfuscated): the track event c.
package io.bidmachine

class n_2(@JvmField val c: Event) {
    class Event(@JvmField val actionValue: String)
}
