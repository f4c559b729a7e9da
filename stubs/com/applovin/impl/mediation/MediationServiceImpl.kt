// Stand-in for AppLovin MAX's mediation service (plain).
package com.applovin.impl.mediation

class MediationServiceImpl {
    companion object { @JvmStatic fun c(p: MediationServiceImpl, g: com.applovin.impl.g3, a: Map<*, *>, b: Map<*, *>, act: android.app.Activity) {} }
}
