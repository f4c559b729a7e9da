package app.bridge

import androidx.work.Data

/**
 * A class for storing work_spec_id and the corresponding
 * progress [Data].
 */
class WorkProgress(
    @JvmField val workSpecId: String,
    @JvmField val progress: Data
)
