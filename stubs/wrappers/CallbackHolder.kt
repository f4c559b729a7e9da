// Stand-in for the BidMachine SDK's callback holder (renamed package).
package wrappers

class CallbackHolder(@JvmField val callback: Any?)
