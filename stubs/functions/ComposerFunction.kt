// Stand-in for a Kotlin function type taking the Compose composer (Function2).
package functions

interface ComposerFunction<R> {
    fun invoke(composer: Any?, changed: Any?): R
}
