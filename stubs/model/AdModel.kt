// Stand-in for the ad rendering SDK's model types passed to ad listeners: action, event, status.
package model

class AdAction(@JvmField val name: String)

class AdEvent(@JvmField val name: String)

class AdStatus(@JvmField val name: String)
