// Stand-in for a sized registry built from a capacity.
package registry

class SizedRegistry(@JvmField val capacity: Int)
