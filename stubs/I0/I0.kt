// Stand-in for Compose UI internals: an int offset holder (x high 32 bits, y low) and a layout change.
package I0

class g_2(@JvmField val a: Long)

class b_2
