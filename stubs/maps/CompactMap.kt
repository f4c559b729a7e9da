// Stand-in for the collection library's compact map (ArrayMap).
package maps

class CompactMap<K, V>(capacity: Int) : java.util.HashMap<K, V>(capacity)
