// Stand-in for a BidMachine SDK internal (obfuscated name): the init step holding its context a.
package io.bidmachine

class E0_2(@JvmField val a: android.content.Context)
