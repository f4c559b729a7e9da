// Stand-in for an obfuscated library class used in two roles: a media library's codec configuration
// ([b] codec info, [c] format, [e] surface, [f] crypto, [g] loudness controller) and a posting runnable
// guarding its item [g] with lock [e].
package Nf

class g_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField var g: Any?) {
    constructor(e: Any, g: Any?) : this(null, null, e, null, g)
}
