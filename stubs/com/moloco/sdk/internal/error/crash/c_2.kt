// Stand-in for kotlinx.serialization's map-based cache by class and type arguments, merged under the Moloco SDK's
// obfuscated name com.moloco.sdk.internal.error.crash.c_2,
// which Compose's canvas owner (I: its canvas) and the bundled media player copy's holder (d: its wrapper) also bear.
package com.moloco.sdk.internal.error.crash

import caching.KeyedCacheHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class c_2(private val compute: (KClass<*>, List<KType>) -> KSerializer<Any?>?) : KeyedCacheHolder {
    /** As the bundled media player's holder: its player wrapper. */
    @JvmField var d: Any? = null

    /** As a canvas owner: the canvas it draws on (I). */
    @JvmField var canvas: graphics.DrawCanvas? = null

    fun I(): graphics.DrawCanvas = canvas!!

    /** As a draw scope: its packed size (K reads it, M sets it). */
    @JvmField var size = 0L

    fun K(): Long = size

    fun M(newSize: Long) {
        size = newSize
    }

    private val byClass = ConcurrentHashMap<Class<*>, ConcurrentHashMap<List<KType>, uf.j_2>>()

    @Suppress("UNCHECKED_CAST")
    override fun get(key: KClass<*>, types: List<KType>): KSerializer<Any?>? =
        byClass.getOrPut(key.java) { ConcurrentHashMap() }.getOrPut(types) { uf.j_2(compute(key, types)) }.a as KSerializer<Any?>?
}
