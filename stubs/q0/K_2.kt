// Stand-in for Compose's view saveable key holder (obfuscated): its key (a).
package q0

class K_2(@JvmField val a: Any?)
