/*
 * Immutable player record; the id and icon image may be null.
 */
package com.sytevel.games_services.models

data class PlayerData(
    private val displayName: String,
    private val playerID: String?,
    private val iconImage: String?,
)
