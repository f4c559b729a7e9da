// Stand-in for a library component (renamed) and the state its controller keeps.
package component

class Component(@JvmField val host: Any?)
