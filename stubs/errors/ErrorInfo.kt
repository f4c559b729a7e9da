// Stand-in for an ad SDK's error info (code and message).
package errors

data class ErrorInfo(val code: Int, val message: String?)
