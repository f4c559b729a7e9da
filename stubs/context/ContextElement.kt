// Stand-in for the coroutine library's AbstractCoroutineContextElement, under its renamed package.
package context

typealias ContextElement = kotlin.coroutines.AbstractCoroutineContextElement

/** An HTTP client library's call context. */
class ExecutionContext
