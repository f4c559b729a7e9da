// Stand-in for the in-app review Flutter plugin's entry: its channel and its state (the review info of the last
// successful request). Dart's isAvailable requests the review flow, whose outcome the app's Task listener (a_2
// kind 6) answers; requestReview launches the flow with the kept review info.
package review

import com.google.android.play.core.review.ReviewManager
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

class ReviewPlugin : EnginePlugin, ChannelCallHandler {
    @JvmField var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null
    private var channel: MethodChannel? = null
    private var manager: ReviewManager? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        manager = ReviewManager(flutterPluginBinding.applicationContext)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "dev.britannio.in_app_review").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        when (call.method) {
            "isAvailable" -> manager!!.requestReviewFlow().addOnCompleteListener(com.applovin.mediation.adapters.a_2(6, this, reply))
            "requestReview" -> {
                val info = reviewInfo ?: return reply.error("error", "No review info: isAvailable found no review flow", null)
                manager!!.launchReviewFlow(info).addOnCompleteListener { reply.success(null) }
            }
            else -> reply.notImplemented()
        }
    }
}
