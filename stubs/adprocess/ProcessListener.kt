// Stand-in for the BidMachine SDK's ad process listener.
package adprocess

interface ProcessListener
