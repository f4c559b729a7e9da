// Stand-in for Kotlin's collection helper under a renamed package: a read-only copy of a list.
package ads.lazy

object CollectionJoiner {
    @JvmStatic
    fun fromList(list: List<*>): List<*> = list.toList()
}
