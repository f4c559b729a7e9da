// Stand-in for Compose UI internals: an int offset holder (x high 32 bits, y low), a layout change and the density (b).
package I0

class g_2(@JvmField val a: Long)

class b_2

class d_2(@JvmField val b: Float)
