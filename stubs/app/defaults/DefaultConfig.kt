// Stand-in for a library's default configuration singleton.
package app.defaults

class DefaultConfig private constructor() {
    companion object {
        @JvmField val INSTANCE = DefaultConfig()
    }
}
