// Stand-in for Compose runtime slot-table internals (obfuscated): a group list (d0_2) of entries (S_2) keyed by pairs (Q_2).
package L

class S_2(@JvmField val a: Any, @JvmField val b: Any?)

data class Q_2(val a: Any, val b: Any?)

class d0_2(@JvmField val a: List<Any?>)
