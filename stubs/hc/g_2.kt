// Stand-in for the BidMachine SDK's video-cache callback (obfuscated hc.g_2) and its waiting handler (hc.n_2).
package hc

interface n_2

interface g_2 {
    fun o(handler: n_2?, videoFileUri: android.net.Uri, vastRequest: Ka.j_2)
    fun q(handler: n_2?)
}
