// Stand-in for the Moloco SDK's mute event types (obfuscated names).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

enum class c_2 { MUTE, UNMUTE }

data class d_2(val source: c_2, val position: Any?, val extra: Any?)
