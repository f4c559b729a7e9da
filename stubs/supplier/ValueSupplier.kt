// Stand-in for Guava's Supplier interface.
package supplier

interface ValueSupplier {
    fun get(): Any?
}
