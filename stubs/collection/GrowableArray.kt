// Stand-in for Compose's MutableVector, under a renamed name.
package collection

class GrowableArray {
    var content = arrayOfNulls<Any?>(4)
        private set
    var size = 0
        private set

    fun add(element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }
}
