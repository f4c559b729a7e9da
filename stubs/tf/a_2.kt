// Stand-in for a kotlinx.serialization composite decoder (obfuscated name).
package tf

interface a_2 {
    fun a(): Any?
}
