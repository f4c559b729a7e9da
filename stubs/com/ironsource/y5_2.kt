// Stand-in for an ironSource SDK callback (obfuscated) that receives the inline store's parameters.
package com.ironsource

fun interface y5_2 {
    fun a(params: Map<String, Any?>?)
}
