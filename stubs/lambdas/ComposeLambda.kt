// Stand-in for the Compose runtime's ComposableLambda: calls its block with the arguments it is given.
package lambdas

class ComposeLambda(val key: Int, val tracked: Boolean, val block: Any) {
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, p2: Any?): Any? = (block as (Any?, Any?) -> Any?).invoke(p1, p2)

    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
}
