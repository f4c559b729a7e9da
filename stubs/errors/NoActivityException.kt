// Stand-in for the wakelock plugin's error for a call made while no activity is attached.
package errors

class NoActivityException : Exception("wakelock requires a foreground activity")
