// Stand-in for Firebase Performance's start-up component: built for a Firebase app.
package perfstartup

import appcore.AppHandle

class PerfStarter private constructor(@JvmField val app: AppHandle) {
    companion object {
        @JvmStatic
        fun create(app: AppHandle): PerfStarter = PerfStarter(app)
    }
}
