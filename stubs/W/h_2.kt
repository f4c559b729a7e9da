// Stand-in for Compose's Alignment constants (obfuscated name): b is the centre.
package W

object h_2 {
    @JvmField val b = Any()
}
