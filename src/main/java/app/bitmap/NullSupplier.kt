/*
 * Returns null from invoke whatever kind it holds; the four companion instances differ only in
 * their kind value.
 */
package app.bitmap

class NullSupplier(private val kind: Int) : () -> Any? {


    override fun invoke(): Any? {
        when (kind) {
            0 -> {return null}

            1 -> { return null }

            2 -> { return null }

            else -> {return null}
        }
    }

    companion object {
        val NULL_A: NullSupplier = NullSupplier(0)

        val NULL_B: NullSupplier = NullSupplier(1)

        val NULL_C: NullSupplier = NullSupplier(2)

        val NULL_D: NullSupplier = NullSupplier(3)
    }
}
