// Stand-in for BidMachine's ad click callback type.
package callbacks

interface AdClickCallback
