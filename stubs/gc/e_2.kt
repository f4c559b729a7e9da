// Stand-in for the BidMachine SDK's video ad state (obfuscated gc.e_2): [p] the VAST request, [o] the cached video.
package gc

class e_2 {
    @JvmField var p: Ka.j_2? = null
    @JvmField var o: android.net.Uri? = null
}
