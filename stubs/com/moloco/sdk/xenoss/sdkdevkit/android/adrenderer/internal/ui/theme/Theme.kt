// Stand-in for the Moloco renderer's Compose theme: composes its content.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme

fun AdRendererTheme(darkTheme: Boolean, content: Re.g_2<Any?, Any?, Any?>, composer: L.v_2, changed: Int) {
    content.invoke(composer, 0)
}
