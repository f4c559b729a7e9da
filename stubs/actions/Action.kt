// Stand-in for a Kotlin function type under a renamed package (actions.Action).
package actions

fun interface Action {
    fun invoke(): Any?
}
