// Stand-in for the HTTP client library's parameters builder (encoded names to value lists), its built form, and
// the URL encoding helpers; and the interface of a values view.
package app.params

import app.values.StringValueMap
import java.net.URLDecoder
import java.net.URLEncoder

interface ParameterValues {
    fun getValues(): MutableSet<Map.Entry<String, MutableList<String>>>

    fun names(): MutableSet<String>

    fun getHeaderValues(name: String): MutableList<String>?

    fun setHeaderValues(name: String, values: MutableList<String>)
}

class ParamsBuilder {
    @JvmField val values: Any = LinkedHashMap<String, MutableList<String>>()

    @Suppress("UNCHECKED_CAST")
    fun getHeaderValues(key: String): Iterable<*>? = (values as Map<String, MutableList<String>>)[key]

    @Suppress("UNCHECKED_CAST")
    fun setHeaderValues(key: String, list: List<String>) {
        (values as MutableMap<String, MutableList<String>>)[key] = ArrayList(list)
    }
}

object ParamsBuilders {
    /** The decoded parameters. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun build(builder: ParamsBuilder): StringValueMap = StringValueMap().also { map ->
        for ((k, v) in builder.values as Map<String, List<String>>) {
            map.values[ParamsUtils.decode(0, 0, 15, k)] = v.mapTo(ArrayList()) { ParamsUtils.decode(0, 0, 11, it) }
        }
    }
}

object ParamsUtils {
    /** URL-encodes a name, or a value when [value] is true (spaces as %20 either way). */
    @JvmStatic
    fun encode(text: String, value: Boolean): String = URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    @JvmStatic
    fun decode(start: Int, end: Int, mask: Int, text: String): String = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")
}
