// Stand-in for the Moloco renderer's creative types.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

enum class m_2 { VAST, MRAID, STATIC, TEMPLATE_VAST, TEMPLATE_MRAID, TEMPLATE_STATIC, UNKNOWN }
