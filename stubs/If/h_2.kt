// Stand-in for an obfuscated library stream whose failure flag is k.
package If

class h_2 {
    @JvmField var k = false
}
