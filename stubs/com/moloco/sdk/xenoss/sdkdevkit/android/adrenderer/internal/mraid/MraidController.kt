// Stand-in for the Moloco renderer's MRAID controller (plain).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class MraidController
