// Stand-in for the Moloco SDK's inline-install outcome.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class i_2
