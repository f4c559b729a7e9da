// Stand-in for the in-app review Flutter plugin's entry: its channel and its state (the review info of the last
// successful request). Dart's isAvailable requests the review flow, whose outcome the app's Task listener (a_2
// kind 6) answers.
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

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "dev.britannio.in_app_review").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        if (call.method != "isAvailable") return reply.notImplemented()
        ReviewManager().requestReviewFlow().addOnCompleteListener(com.applovin.mediation.adapters.a_2(6, this, reply))
    }
}
