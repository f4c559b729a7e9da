// Stand-in for an HTTP client library's timestamp (renamed package).
package time

class Timestamp(val millis: Long)
