// Stand-in for the BidMachine SDK's location source (renamed): the last known location or null.
package location

fun interface LocationProvider {
    fun invoke(): Any?
}
