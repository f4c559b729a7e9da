// Stand-in for kotlinx.coroutines' CoroutineScope under a second obfuscated name.
package oe

typealias CoroutineContextHolder = coroutine.C_2
