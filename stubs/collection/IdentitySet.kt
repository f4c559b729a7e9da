// Stand-in for Compose's IdentityArraySet (renamed): its backing array and used size.
package collection

class IdentitySet(@JvmField val values: Array<Any?>, @JvmField val size: Int)
