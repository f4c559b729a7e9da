// Stand-in for the HyBid SDK's viewability manager.
package net.pubnative.lite.sdk.viewability.baseom

import android.app.Application

class BaseViewabilityManager { companion object { @JvmStatic fun a(manager: BaseViewabilityManager, app: Application?, partner: String?) {} } }
