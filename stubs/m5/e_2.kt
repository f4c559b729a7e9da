// Stand-in for an injected client (obfuscated m5.e_2) built from a context and its backend (m5.d_2).
package m5

open class d_2

class e_2(val context: android.content.Context, val backend: d_2)
