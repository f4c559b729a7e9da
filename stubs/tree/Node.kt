// Stand-in for the Compose UI modifier node type.
package tree

interface Node
