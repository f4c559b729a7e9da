// Stand-in for the Moloco SDK's factory of the banner show listener wrapper.
package banners

import com.moloco.sdk.internal.publisher.H_2
import com.moloco.sdk.internal.publisher.b_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener

object BannerListeners {
    @JvmStatic
    fun create(
        adListener: BannerAdShowListener?, appLifecycleTrackerService: com.moloco.sdk.internal.services.u_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2, first: H_2?, second: H_2?,
        adType: AdFormatType, metricsRecorder: com.moloco.sdk.acm.recorder.c_2, third: H_2?, mask: Int
    ): b_2 = b_2()
}
