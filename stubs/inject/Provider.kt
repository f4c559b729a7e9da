// Stand-in for the javax.inject-style Provider that Firebase's component wiring uses (renamed).
package inject

fun interface Provider {
    fun get(): Any
}
