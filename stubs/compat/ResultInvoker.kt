// Stand-in for a Flutter plugin's Task-result continuation (a Kotlin lambda taking a result).
package compat

fun interface ResultInvoker { operator fun invoke(result: Any?) }
