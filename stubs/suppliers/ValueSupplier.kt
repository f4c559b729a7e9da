// Stand-in for a Java Supplier under a renamed name.
package suppliers

fun interface ValueSupplier {
    fun get(): Any?
}
