// Stand-in for the Compose compiler's group-closing helper: closes two groups, the node and one more group.
package composition

object Groups {
    @JvmStatic fun endAll(composer: runtime.Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endGroup(a)
        composer.endGroup(b)
        composer.endNode()
        composer.endGroup(c)
    }
}
