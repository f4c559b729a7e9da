// Stand-in for Kotlin's Function1 returning a Boolean, as a predicate.
package functions

fun interface Check {
    fun invoke(value: Any?): Boolean
}
