// Stand-in for the Kotlin runtime's no-argument function type (Function0).
package functions

interface Supplier<R> {
    fun invoke(): R
}
