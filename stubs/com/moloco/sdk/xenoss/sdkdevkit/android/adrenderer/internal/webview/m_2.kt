// Stand-in for the Moloco ad renderer's obfuscated web-view factory type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

open class m_2
