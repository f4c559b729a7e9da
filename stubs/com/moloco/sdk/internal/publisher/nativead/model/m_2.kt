// Stand-in for a Moloco SDK native ad model with four lists of assets.
package com.moloco.sdk.internal.publisher.nativead.model

class m_2(@JvmField val a: List<Any?>, @JvmField val b: List<Any?>, @JvmField val c: List<Any?>, @JvmField val d: List<Any?>)
