/*
 * Attaches a name to a coroutine context under one shared key, so a newly added name replaces the
 * earlier one. Two instances are equal when their names match.
 */
package coroutine

import kotlin.coroutines.AbstractCoroutineContextElement

class CoroutineNameContext(val name: String) : AbstractCoroutineContextElement(key) {
    companion object {
        @JvmField
        val key = CoroutineNameKey()
    }

    override fun equals(other: Any?): Boolean = other is CoroutineNameContext && name == other.name

    override fun hashCode(): Int = name.hashCode()

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "CoroutineName($name)"
}
