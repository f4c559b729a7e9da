// Stand-in for kotlinx.coroutines flows and the Moloco web-view bridge (obfuscated names): a flow (X_2), a state
// flow holding its value (r0_2) and the bridge (j_2).
package ff

interface X_2

class r0_2(@Volatile private var value: Any?) : X_2 {
    fun getValue(): Any? = value

    fun setValue(value: Any?) {
        this.value = value
    }
}

class j_2
