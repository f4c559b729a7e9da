// Stand-in for the BidMachine rendering SDK's ad config (renamed package): the context it renders in.
package config

class AdConfig(val context: android.content.Context)
