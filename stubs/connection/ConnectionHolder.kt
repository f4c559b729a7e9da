// Stand-in for the BidMachine SDK's connection holder (renamed package): the connection it holds.
package connection

class ConnectionHolder(@JvmField val holder: Any?)
