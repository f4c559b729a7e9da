// Stand-in for the BidMachine protobuf InitRequest message: its builder's advertising id.
package io.bidmachine.protobuf

class InitRequest {
    class Builder {
        var ifa: String? = null
            private set

        fun setIfa(value: String): Builder = apply { ifa = value }
    }
}
