// Stand-in for Compose's Size packing (renamed); same packing as geometry.SizeMath.
package packing

object SizePacking {
    @JvmStatic
    fun pack(width: Float, height: Float): Long = geometry.SizeMath.pack(width, height)
}
