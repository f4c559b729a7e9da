// Stands in for the image loader's target size; a null dimension is undefined, c is the original size.
package j4

class f_2(@JvmField val a: Int?, @JvmField val b: Int?) {
    companion object {
        @JvmField
        val c = f_2(null, null)
    }
}
