// Stand-in for the ad rendering SDK's weak reference holder.
package app.ref

class WeakHolder(@JvmField val reference: Any?)
