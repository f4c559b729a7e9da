// Stand-in for a key-value store item.
package keyvalue

class KeyValueItem
