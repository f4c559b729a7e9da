// Stand-in for the BidMachine SDK's log texts by code (renamed package).
package messages

class LogMessage(@JvmField val code: Int) {
    override fun toString() = "BidMachine message $code"
}
