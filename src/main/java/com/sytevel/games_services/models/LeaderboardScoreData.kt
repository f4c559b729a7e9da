/*
 * Immutable record of one leaderboard score: its rank, displayed and raw score, timestamp, holder
 * and optional token.
 */
package com.sytevel.games_services.models

data class LeaderboardScoreData(
    private val rank: Long,
    private val displayScore: String,
    private val rawScore: Long,
    private val timestampMillis: Long,
    private val scoreHolder: PlayerData,
    private val token: String?,
)
