// Stand-in for an obfuscated library object with a done flag l_2.
package b4

class f_2 {
    @JvmField var l_2 = false
}
