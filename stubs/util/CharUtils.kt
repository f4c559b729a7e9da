// Stand-in for the Compose runtime's composableLambda(): gives back the lambda it is handed.
package util

import runtime.Composer

object CharUtils {
    @JvmStatic fun <T> composableLambda(composer: Composer, key: Int, block: T): T = block
}
