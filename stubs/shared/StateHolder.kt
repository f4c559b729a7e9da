// Stand-in for the Flutter engine's activity binding, which holds the attached activity.
package shared

import activity.ActivityBinding
import android.app.Activity

class StateHolder(val owner: Activity) : ActivityBinding
