// Stand-in for a library list source read by index.
package items

class ItemSource(val items: List<Any?>)
