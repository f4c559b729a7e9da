// Stand-in for the Credential Manager / Play services result exceptions.
package errors

class MessageException(message: String?) : Exception(message)

class ResultException(message: String?) : Exception(message)

class OperationException(message: String?) : Exception(message)
