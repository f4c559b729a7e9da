package app.webview

/** An MRAID orientation request: whether the ad allows rotation and the orientation it forces. */
data class OrientationInfo(val allowOrientationChange: Boolean, val forceOrientation: String)
