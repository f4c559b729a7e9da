// Stand-in for the serialization library's keyed-enum interface: an enum constant's wire key.
package keys

interface Keyed {
    val key: String
}
