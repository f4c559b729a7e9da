// Stand-in for an ad SDK's load event.
package app.adstate

open class AdLoadEvent
