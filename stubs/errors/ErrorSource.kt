// Stand-in for media3's LoaderErrorThrower (renamed).
package errors

interface ErrorSource {
    fun maybeThrowError()
}
