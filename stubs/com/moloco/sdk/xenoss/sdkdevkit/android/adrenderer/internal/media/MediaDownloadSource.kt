// Stand-in for the Moloco SDK's media cache repository type (the renderer's download source).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

interface MediaDownloadSource
