// Stand-in for a PubMatic SDK cache task (obfuscated).
package com.pubmatic.sdk.common.cache

class c_2(private val task: Runnable) : Runnable {
    override fun run() = task.run()
}
