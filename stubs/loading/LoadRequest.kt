// Stand-in for the ad SDK's ad-load request (renamed): loader, context, settings and format.
package loading

import android.content.Context

class LoadRequest(@JvmField val loader: Any?, @JvmField val context: Context, @JvmField val settings: Any?, @JvmField val format: render.RenderFormat)
