// Stand-in for a navigation node chain (renamed): delegates that take node params, else the chain itself.
package nodes

open class NodeDelegate {
    @JvmField var params: nodes.params.NodeParams? = null
    fun update(params: nodes.params.NodeParams) { this.params = params }
}

class NodeChain(@JvmField val delegates: Array<Any?>) : NodeDelegate() {
    fun updateNode(params: nodes.params.NodeParams) = update(params)
}
