// Stand-in for an obfuscated lock object.
package M

class f_2 {
    /** As Compose's mutable vector: content [b] and size [d]. */
    @JvmField var b: Array<Any?> = emptyArray()
    @JvmField var d = 0
}
