// Stand-in for Compose's segment break iterator (obfuscated) of the given kind.
package de

class j_2(@JvmField val kind: Int)
