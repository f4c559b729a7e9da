// Stand-in for a media library's codec configuration (obfuscated Nf.g_2): [b] codec info, [c] format,
// [e] surface, [f] crypto, [g] loudness controller.
package Nf

class g_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)
