// Stand-in for Compose runtime's composableLambda (obfuscated name): the lambda itself is the composable.
package W7

object u0_2 {
    @JvmStatic fun r(composer: L.v_2, key: Int, block: Re.g_2<Any?, Any?, Any?>): Re.g_2<Any?, Any?, Any?> = block
}
