// Stand-in for the BidMachine rendering SDK's action data (renamed package).
package actions

class ActionData(@JvmField val payload: Any?)
