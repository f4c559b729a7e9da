// Stand-in for the Kotlin collections plus (obfuscated name).
package De

object r_2 {
    @JvmStatic
    fun <T> E0(first: Collection<T>, second: Iterable<T>): List<T> = first + second
}
