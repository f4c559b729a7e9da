// Stand-in for the dependency-injection library's instance holder.
package holder

class ObjectHolder(@JvmField val value: Any?)
