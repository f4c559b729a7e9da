// Stand-in for Play's in-app review manager: no Play Store review service is on this host, so the flow request fails.
package com.google.android.play.core.review

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager {
    fun requestReviewFlow(): Task<Any?> = Tasks.forException(IllegalStateException("The Play Store review service is not available"))
}
