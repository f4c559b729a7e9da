/*
 * Holds the DataStoreService that user tracking reads and writes through.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

internal class UserTrackerDataStore(
    val dataStoreService: DataStoreService,
)
