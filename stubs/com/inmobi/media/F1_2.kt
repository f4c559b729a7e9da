// Stand-in for an InMobi SDK internal (obfuscated name): hands a task's result to its handler.
package com.inmobi.media

import handlers.ResultHandler

object F1_2 {
    @JvmStatic
    fun a(handler: ResultHandler, result: Any?) {}
}
