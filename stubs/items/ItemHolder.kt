// Stand-in for the media player library's holder of one item.
package items

class ItemHolder(@JvmField val item: Any?)
