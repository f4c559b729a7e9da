// Stand-in for BidMachine's AdRequest log texts of a request's phases (c, h, f).
package io.bidmachine

open class AdRequest {
    companion object {
        @JvmStatic fun c(): String = "Request canceled"

        @JvmStatic fun h(): String = "Request expired"

        @JvmStatic fun f(): String = "Request destroyed"
    }
}
