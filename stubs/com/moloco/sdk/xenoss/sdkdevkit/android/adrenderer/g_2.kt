// Stand-in for the Moloco renderer's ad load listener: loaded, failed, timed out.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

interface g_2 {
    fun a()

    fun j(internalError: c_2)

    fun o(error: a_2)
}
