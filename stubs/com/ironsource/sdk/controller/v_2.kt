// Stand-in for an ironSource SDK controller (obfuscated name): plain, it records the messages it is handed.
package com.ironsource.sdk.controller

class v_2 {
    val messages = ArrayList<String>()

    companion object {
        @JvmStatic fun f(controller: v_2, message: String) { controller.messages.add(message) }
    }
}
