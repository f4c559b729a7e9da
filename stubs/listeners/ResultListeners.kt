// Stand-in for the Flutter plugins' Task-result continuations (Kotlin lambdas taking a result) under these names.
package listeners

fun interface ResultConsumer { operator fun invoke(result: Any?) }
fun interface ValueConsumer { operator fun invoke(result: Any?) }
fun interface TaskResultHandler { operator fun invoke(result: Any?) }
fun interface CompletionConsumer { operator fun invoke(result: Any?) }
