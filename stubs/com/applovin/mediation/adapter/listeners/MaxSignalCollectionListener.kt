// Stand-in for the AppLovin MAX signal collection listener.
package com.applovin.mediation.adapter.listeners

interface MaxSignalCollectionListener {
    fun onSignalCollected(signal: String?)
}
