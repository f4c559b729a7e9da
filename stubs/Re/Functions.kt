// Stand-in for Kotlin function types under obfuscated names: a_2 takes no argument, e_2 one.
package Re

fun interface a_2 {
    fun invoke(): Any?
}

fun interface e_2 {
    fun invoke(p: Any?): Any?
}
