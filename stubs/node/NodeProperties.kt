// Stand-in for Compose UI's layout node and its node setters.
package node

import ui.Modifier

class LayoutNode {
    var measurePolicy: Any? = null
    var density: Any? = null
    var layoutDirection: Any? = null
    var modifier: Modifier? = null
}

object NodeProperties {
    @JvmField val CONSTRUCTOR: () -> Any = { LayoutNode() }
    /**
     * These setters only store the value; Compose's LayoutNode also invalidates measurement when
     * it changes.
     */
    @JvmField val SET_MEASURE_POLICY: (Any, Any?) -> Unit = { n, v -> (n as LayoutNode).measurePolicy = v }
    @JvmField val SET_DENSITY: (Any, Any?) -> Unit = { n, v -> (n as LayoutNode).density = v }
    @JvmField val SET_LAYOUT_DIRECTION: (Any, Any?) -> Unit = { n, v -> (n as LayoutNode).layoutDirection = v }
    @JvmField val SET_MODIFIER: (Any, Modifier) -> Unit = { n, v -> (n as LayoutNode).modifier = v }
}
