/*
 * Immutable record of session count, first and last session times and current and last session
 * durations for one SdkVersion.
 */
package app.ads

import app.util.SdkVersion

internal data class VersionMilestone(
    val version: SdkVersion,
    val sessionCount: Int,
    val firstSessionTime: Long,
    val lastSessionTime: Long,
    val currentSessionDuration: Long,
    val lastSessionDuration: Long
)
