// Stand-in for a navigation node's params (renamed).
package nodes.params

class NodeParams
