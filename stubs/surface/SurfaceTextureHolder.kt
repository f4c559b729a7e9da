// Stand-in for the media player's surface-texture holder: its texture, surface and the listeners whose players draw on it.
package surface

import android.graphics.SurfaceTexture
import android.view.Surface

class SurfaceTextureHolder {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = ArrayList<player.ComponentListener>()
}
