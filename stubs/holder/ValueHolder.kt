// Stand-in for Crashlytics' custom keys holder: the marked keys map, the pending write, the user
// metadata and whether the keys are internal.
package holder

class ValueHolder(@JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val metadata: Any? = null, @JvmField val isInternal: Boolean = false)
