// Stand-in for BidMachine's VAST request and its listener.
package vast

open class VastRequest

interface VastRequestListener
