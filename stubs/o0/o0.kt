// Stand-in for Compose UI layout internals: content draw scope, placement scope and placeables
// (a placed placeable keeps its position).
package o0

class k

class w_2 {
    var x = 0
    var y = 0
    var z = 0f
    var placed = false
    fun place(x: Int, y: Int, z: Float) {
        this.x = x; this.y = y; this.z = z; placed = true
    }
}

class v_2 {
    companion object {
        /** [position] holds x in the high 32 bits and y in the low 32. */
        @JvmStatic fun b(placeable: w_2, position: Long, z: Float) = placeable.place((position shr 32).toInt(), position.toInt(), z)
        @JvmStatic fun d(scope: v_2, placeable: w_2) = placeable.place(0, 0, 0f)
        @JvmStatic fun a(placeable: w_2, x: Int, y: Int, z: Float) = placeable.place(x, y, z)
    }
}
