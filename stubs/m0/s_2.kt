// Stand-in for a Compose continuation holder whose pending callback d takes the failure.
package m0

class s_2(@JvmField var d: Callback?) {
    fun interface Callback {
        fun a(t: Throwable?)
    }
}
