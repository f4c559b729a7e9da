// Stand-in for the pigeon-generated reply wrappers: a result as [value], an error as [code, message, details].
package args

object ArgArrays {
    @JvmStatic
    fun wrap(value: Any?): List<Any?> = listOf(value)

    @JvmStatic
    fun wrapArray(values: Array<out Any?>): List<Any?> = values.toList()
}
