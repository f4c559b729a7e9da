// Stand-in for the Firebase app handle.
package appcore

open class AppHandle
