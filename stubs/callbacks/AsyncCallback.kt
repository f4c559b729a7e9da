// Stand-in for a library's value supplier (renamed): get() gives the value.
package callbacks

fun interface AsyncCallback {
    fun get(): Any?
}
