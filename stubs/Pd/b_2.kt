// Stand-in for the Crashlytics plugin's shared state holder (obfuscated name), read by its task callback.
package Pd

object b_2 {
    @JvmField
    var c: Any? = null
}
