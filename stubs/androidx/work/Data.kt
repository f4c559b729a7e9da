// Stand-in for the work library's Data: a map of values.
package androidx.work

class Data(@JvmField val values: Map<String, Any?>)
