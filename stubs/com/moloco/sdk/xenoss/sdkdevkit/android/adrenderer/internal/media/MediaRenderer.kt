// Stand-in for the Moloco renderer's media renderer (plain).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaRenderer
