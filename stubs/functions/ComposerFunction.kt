// Stand-in for Kotlin's Function1 under a renamed name (functions.ComposerFunction); the code uses it without type arguments.
package functions

interface ComposerFunction {
    operator fun invoke(p1: Any?): Any?
}
