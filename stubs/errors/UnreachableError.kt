// Stand-in for the compiler's error for a branch that cannot be reached.
package errors

class UnreachableError : Error()
