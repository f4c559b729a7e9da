// Stands in for the ad SDK's query-parameter filter; DEFAULT keeps every parameter.
package ads.lazy

fun interface QueryFilters {
    fun keep(name: String): Boolean

    companion object {
        @JvmField
        val DEFAULT = QueryFilters { true }
    }
}
