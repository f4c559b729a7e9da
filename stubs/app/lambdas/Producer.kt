// Stand-in for Kotlin's Function0 under another renamed name.
package app.lambdas

fun interface Producer {
    fun invoke(): Any?
}
