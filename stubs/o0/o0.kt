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
