// Stand-in for the Mintegral SDK's dynamic-view data binding: values bound to a target by key.
package com.mbridge.msdk.config.dynamic.binddata.wrapper

class BindingTarget {
    @JvmField val values: MutableMap<String?, Any?> = HashMap()
}

object BindingWrapper {
    @JvmStatic fun bindValue(target: BindingTarget, key: String?, value: Any?) {
        target.values[key] = value
    }
}
