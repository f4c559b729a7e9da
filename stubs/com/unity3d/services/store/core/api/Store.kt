// Stand-in for Unity Ads' store API internals (plain).
package com.unity3d.services.store.core.api

class Store { companion object { @JvmStatic fun a(id: Int?, result: String?) {} } }
