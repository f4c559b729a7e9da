// Stand-in for the Kotlin/Java array-to-list helper under a renamed package: a fixed-size list view of the array.
package arrays

object ArgArrays {
    @JvmStatic fun toList(array: Array<out Any?>): List<Any?> = array.asList()

    @JvmStatic fun asList(array: Array<out Any?>): List<Any?> = array.asList()
}
