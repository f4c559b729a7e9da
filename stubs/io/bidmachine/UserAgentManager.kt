// Stand-in for the BidMachine SDK's user-agent source: the system's HTTP agent.
package io.bidmachine

object UserAgentManager {
    @JvmStatic fun getUserAgent(context: android.content.Context): String? = System.getProperty("http.agent")
}
