// Stand-in for the BidMachine rendering SDK's action flags and action data (renamed package).
package actions

object ActionConstants {
    @JvmField var value: Int = 0
}

class ActionData(@JvmField val payload: Any?)
