// Stand-in for Compose semantics (obfuscated names): Role, SemanticsConfiguration and its property key.
package u0

class e_2

class q_2

class g_2 {
    @JvmField
    val b = LinkedHashMap<q_2, Any?>()
}
