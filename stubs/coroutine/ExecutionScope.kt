// Stand-in for a coroutine scope type used by a view-binding helper.
package coroutine

interface ExecutionScope
