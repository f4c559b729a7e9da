// Stand-in for the BidMachine SDK's ad listener base type (renamed package).
package adlisteners

interface AdListener
