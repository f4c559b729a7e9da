// Stand-in for the BidMachine SDK's cache-params describer (renamed): the params as text.
package describe

object Describer {
    @JvmStatic fun describe(params: params.CollectedParams): String = params.values.toString()
}
