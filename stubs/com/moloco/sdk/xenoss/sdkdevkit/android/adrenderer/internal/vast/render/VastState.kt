// Stand-in for the Moloco renderer's VAST ad states (obfuscated names): the ad's current part (D_2: linear z_2,
// companion A_2, DEC B_2, another renderer C_2) and the flows each exposes, and g_2, what gives the current flow (l()).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import kotlinx.coroutines.flow.StateFlow

interface g_2 {
    fun l(): StateFlow<*>
}

class StateHolder(@JvmField val e: StateFlow<*>, @JvmField val g: StateFlow<*> = e)
