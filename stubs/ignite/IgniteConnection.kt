// Stand-in for Digital Turbine Ignite's service connection: the package and context it binds with.
package ignite

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

class IgniteConnection(@JvmField val context: Context?, @JvmField val packageName: String) : ServiceConnection {
    @JvmField val lock = Any()
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
    override fun onServiceDisconnected(name: ComponentName?) {}
}
