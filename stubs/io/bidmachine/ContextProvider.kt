// Stand-in for the BidMachine SDK's context holder.
package io.bidmachine

class ContextProvider(@JvmField val applicationContext: android.content.Context)
