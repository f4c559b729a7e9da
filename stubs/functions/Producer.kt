// Stand-in for Kotlin's Function0 under another renamed name.
package functions

fun interface Producer {
    fun invoke(): Any?
}
