/*
 * Holds a saved game's name, device and modification time, with equality and hashing over all
 * three fields, each of which may be null.
 */
package com.sytevel.games_services.models

class SavedGame(
    private val name: String?,
    private val deviceName: String?,
    private val modificationDate: Long?,
) {
    override fun toString(): String =
        "SavedGame(name=$name, modificationDate=$modificationDate, deviceName=$deviceName)"

    /**
     * Compares the fields with Kotlin `==`, so two nulls are equal; the field order only affects
     * how soon a mismatch returns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SavedGame) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (modificationDate != other.modificationDate) {
            return false
        }
        if (deviceName != other.deviceName) {
            return false
        }
        return true
    }

    /**
     * Combines the same three fields with multiplier 31 and null as 0, so objects that are equal
     * have the same hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (modificationDate?.hashCode() ?: 0)
        result = result * 31 + (deviceName?.hashCode() ?: 0)
        return result
    }
}
