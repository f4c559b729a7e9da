// Stand-in for a UI library's indexed item source.
package app.items

interface IndexedItem

interface IndexedSource {
    fun get(index: Int): IndexedItem
}
