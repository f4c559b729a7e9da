// Stand-in for the Moloco SDK's init types; the suspend calls resume with the continuation they are given.
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import continuations.Continuation2

abstract class InitState

interface InitHandler

open class InitStep {
    open fun run(first: Any?, second: Any?, third: Any?, continuation: Continuation2): Any? = continuation
}

open class AsyncListCallback {
    open fun record(first: Any?, second: Any?, continuation: Continuation2): Any? = continuation

    open fun initialize(first: Any?, second: Any?, third: Any?, continuation: Continuation2): Any? = continuation
}

class PreferencesHolder(@JvmField val preferences: SharedPreferences)

class f_2
