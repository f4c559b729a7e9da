// Stand-in for the Moloco SDK's ad error types.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class InternalAdError(val description: String)

class AdErrorEvent(val description: String)

// Stand-in for the Moloco renderer's load timeout errors and internal error.

enum class a_2 {
    VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR,
    MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR,
    STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
}

class c_2
