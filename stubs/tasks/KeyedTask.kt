// Stand-in for the BidMachine SDK's keyed task (renamed package).
package tasks

abstract class KeyedTask(@JvmField val key: Any?) : Runnable
