// Stands in for the ad SDK's exception logger; keeps the logged exceptions.
package logging

object ExceptionLogger {
    @JvmField
    val logged: MutableList<Throwable> = ArrayList()

    @JvmStatic
    fun log(tag: String, error: Throwable) {
        logged.add(error)
    }
}
