// Stand-in for the BidMachine SDK's install-referrer connection state (renamed package): client, provider, context.
package install

class InstallReferrerHolder(@JvmField val client: Any?, @JvmField val provider: Any?, @JvmField val context: Any?)
