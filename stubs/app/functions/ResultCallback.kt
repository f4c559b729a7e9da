// Stand-in for Kotlin's Function1 under a renamed name.
package app.functions

fun interface ResultCallback {
    fun invoke(value: Any?): Any?
}
