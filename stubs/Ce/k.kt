// Stand-in for Kotlin's Pair under an obfuscated name (first b, second c).
package Ce

data class k<out A, out B>(@JvmField val b: A, @JvmField val c: B)
