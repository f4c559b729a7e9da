// Stand-in for an HTTP client library's call context, under its renamed package.
package context

class ExecutionContext
