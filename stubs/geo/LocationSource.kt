// Stand-in for the BidMachine SDK's location provider (renamed): the last known location, if any.
package geo

fun interface LocationSource {
    fun invoke(): Any?
}
