// Stand-in for Kotlin's Function0, under a renamed name.
package functions

interface Supplier {
    fun invoke(): Any?
}
