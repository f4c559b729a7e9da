// Stand-in for the Moloco ad renderer's obfuscated web-view factory type; kind tells the role it is built for (6
// web-view factory, 11 shared channel).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

open class m_2(@JvmField val kind: Int = 0)
