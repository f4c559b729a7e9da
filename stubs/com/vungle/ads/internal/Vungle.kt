// Stand-in for Vungle SDK internals that app.dispatch2.DispatchRunnable posts to.
package com.vungle.ads.internal

import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.s_2

class AnalyticsClient { companion object { @JvmStatic fun b(reason: Sdk.SDKError.Reason, message: String?, logEntry: s_2) {} } }
