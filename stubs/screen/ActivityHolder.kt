// Stand-in for the wakelock plugin's holder of the current activity.
package screen

import android.app.Activity

class ActivityHolder {
    var activity: Activity? = null
}
