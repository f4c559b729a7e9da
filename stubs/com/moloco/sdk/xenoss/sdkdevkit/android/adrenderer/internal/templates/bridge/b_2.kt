// Stand-in for kotlinx.serialization's ClassValue-based serializer cache, merged under the Moloco SDK's obfuscated
// name com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.b_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import caching.CachePlacementHolder
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class b_2(private val compute: (KClass<*>) -> KSerializer<Any?>?) : CachePlacementHolder {
    private val byClass = object : ClassValue<uf.j_2>() {
        override fun computeValue(type: Class<*>) = uf.j_2(compute(type.kotlin))
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(kc: KClass<*>): KSerializer<Any?>? = byClass.get(kc.java).a as KSerializer<Any?>?
}
