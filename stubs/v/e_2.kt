// Stand-in for androidx.collection's ArrayMap (obfuscated v.e_2).
package v

class e_2<K, V> : java.util.HashMap<K, V>()
