// Stand-in for the UI library's key/value pair.
package core

class KeyValuePair<K, V>(@JvmField val key: K, @JvmField val value: V)
