// Stand-in for the HTTP library's Headers: names and values alternating.
package http

class HeaderList(@JvmField val namesAndValues: Array<String>) {
    val size get() = namesAndValues.size / 2

    fun name(index: Int) = namesAndValues[index * 2]

    fun value(index: Int) = namesAndValues[index * 2 + 1]
}
