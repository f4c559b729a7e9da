// Stand-in for a dependency-injection instance factory (obfuscated B5.b_2): [b] the instance.
package B5

class b_2(@JvmField val b: Any?)
