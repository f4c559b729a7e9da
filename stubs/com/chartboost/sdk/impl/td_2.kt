// Stand-in for a Chartboost SDK internal whose getter hands out a component it holds.
package com.chartboost.sdk.impl

class td_2(private val component: Any?) {
    fun b(): Any? = component
}
