// Stand-in for AppLovin SDK internals: the event service and the SDK object l (plain).
package com.applovin.impl.sdk

class EventServiceImpl {
    companion object { @JvmStatic fun b(p: EventServiceImpl?, s: String?, a: Map<String, *>?, b: Map<String, *>?) {} }
}

class l
