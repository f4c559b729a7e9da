// Stand-in for the protobuf Struct and Value messages (BidMachine's shaded copy): fields by name, string values.
package com.explorestack.protobuf

class Value(private val string: String?) : java.io.Serializable {
    fun hasStringValue(): Boolean = string != null

    val stringValue: String get() = string.orEmpty()
}

class Struct(val fieldsMap: Map<String, Value> = emptyMap()) : java.io.Serializable
