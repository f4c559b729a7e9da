// Stand-in for the in-app review Flutter plugin's state: the review info of the last successful request.
package review

class ReviewPlugin {
    @JvmField var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null
}
