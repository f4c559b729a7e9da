// Stand-in for Guava's ImmutableList builder factory as media3's track selection reaches it (the result list).
package collect

typealias TrackSelectionResult = List<Any?>

object ImmutableListFactory {
    @JvmStatic fun builder() = ListBuilder()
}
