// Stand-in for the BidMachine request-extension proto: the BMIFV it carries.
package io.bidmachine.protobuf

class RequestExtension {
    class Builder {
        var bmIfv: String? = null
            private set

        fun setBmIfv(value: String): Builder = apply { bmIfv = value }
    }
}
