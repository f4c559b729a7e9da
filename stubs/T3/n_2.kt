// Stand-in for a Compose text-input session (obfuscated): the host view it edits in (c).
package T3

class n_2(@JvmField val c: Any?)
