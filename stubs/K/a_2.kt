// Stand-in for a view model (obfuscated) with a boolean state (j).
package K

class BoolState(@JvmField var value: Boolean)

class a_2(@JvmField val j: BoolState)
