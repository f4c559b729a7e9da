// Stand-in for a network response holder.
package responses

class ResponseHolder(val code: Int, val payload: Any?)
