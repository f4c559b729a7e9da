// Stand-in for Kotlin's Function0 under a renamed name (functions.Supplier); the code uses it without type arguments.
package functions

interface Supplier {
    operator fun invoke(): Any?
}
