// Stand-in for a posting runnable guarding its item g with lock e.
package Nf

class g_2(@JvmField val e: Any, @JvmField var g: Any?)
