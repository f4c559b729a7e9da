// Stand-in for the Moloco renderer's aggregated banner: its creative type and log tag.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2

class j0_2(@JvmField val q: String, @JvmField var creativeType: m_2?)
