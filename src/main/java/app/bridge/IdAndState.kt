/*
 * Holds a work ID and an integer state; instances are equal when both fields match, and toString
 * shows the state through WorkStates.describe.
 */
package app.bridge

import enums.EnumSupport
import workstate.WorkStates

/**
 * Pairs the ID of a unit of work with its state.
 */
class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        return id == other.id && state == other.state
    }

    /**
     * Needs a non-null id.
     */
    override fun hashCode(): Int = EnumSupport.hash(state) + id!!.hashCode() * 31

    override fun toString(): String = "IdAndState(id=" + id + ", state=" + WorkStates.describe(state) + ")"
}
