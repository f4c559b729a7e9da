// Stand-in for Play's in-app review manager: the Play Store app (com.android.vending) hosts the review service, so the
// flow request succeeds where it is installed and fails where it isn't; a launched flow ends at once.
package com.google.android.play.core.review

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager(private val context: Context) {
    fun requestReviewFlow(): Task<Any?> = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        Tasks.forResult(ReviewInfo())
    } catch (e: PackageManager.NameNotFoundException) {
        Tasks.forException(IllegalStateException("The Play Store review service is not available"))
    }

    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Any?> = Tasks.forResult(null)
}
