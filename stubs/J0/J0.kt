// Stand-in for Compose UI internals (obfuscated): a stored factory (j_2) and a view key holding its typed view (p_2).
package J0

class j_2(private val factory: () -> Any?) : () -> Any? {
    override fun invoke() = factory()
}

class p_2(@JvmField val typedView: android.view.View?)
