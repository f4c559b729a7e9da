// Stand-in for an ad SDK's signal source and its listener.
package app.signals

interface SignalSource

interface SignalListener {
    fun onCallback(source: SignalSource)
}
