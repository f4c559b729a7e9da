// Stand-in for Kotlin/Compose helpers under an obfuscated name: failure wrapping, float-pair packing,
// W, the Result helper throwOnFailure, and h, an error composable.
package Pf

object l {
    @JvmStatic fun z(t: Throwable): Any = Result.failure<Any?>(t)

    /** Packs two floats' bits, the first in the high 32 bits. */
    @JvmStatic fun e(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Throws the exception that a failed Result (kotlin.Result.Failure) carries; other values pass. */
    @JvmStatic fun W(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    /** An error composable: records its call with the error. */
    @JvmStatic fun h(error: Any?, a: Any?, b: Any?, modifier: W.j_2, composer: L.v_2, changed: Int) {
        composer.calls.add(listOf("error", error))
    }
}
