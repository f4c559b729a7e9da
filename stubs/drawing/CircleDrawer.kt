// Stand-in for Compose's DrawScope.drawCircle with its defaults (mask 124: only color, radius and center given).
package drawing

import layout.NodeDrawScope

object CircleDrawer {
    @JvmStatic
    fun drawCircle(scope: NodeDrawScope, color: Long, radius: Float, center: Long, mask: Int) =
        scope.canvasScope.drawContext.I().drawCircle(color, radius, center)
}
