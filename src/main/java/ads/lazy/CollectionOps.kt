package ads.lazy

/** List concatenation: the elements of [first] then those of [second]. */
object CollectionOps {
    @JvmStatic
    fun combine(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second
}
