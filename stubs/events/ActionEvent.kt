// Stand-in for the BidMachine rendering SDK's action event (renamed package).
package events

class ActionEvent(@JvmField val name: String)
