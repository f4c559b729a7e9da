// Stand-in for the BidMachine protobuf InitRequest message: its builder's advertising id, device model and hardware version.
package io.bidmachine.protobuf

class InitRequest {
    class Builder {
        var ifa: String? = null
            private set

        fun setIfa(value: String): Builder = apply { ifa = value }

        var model: String? = null
            private set

        fun setModel(value: String): Builder = apply { model = value }

        var hwv: String? = null
            private set

        fun setHwv(value: String): Builder = apply { hwv = value }
    }
}
