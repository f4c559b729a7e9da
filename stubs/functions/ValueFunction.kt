// Stand-in for a Java Function under another renamed name.
package functions

fun interface ValueFunction {
    fun apply(value: Any?): Any?
}
