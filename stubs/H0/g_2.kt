// Stand-in for a Compose value class (obfuscated) passed through unchanged.
package H0

class g_2(@JvmField val value: Any?)
