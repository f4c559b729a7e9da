// Stand-in for Digital Turbine's logger holder.
package logs

class IgniteLog {
    @JvmField var logger: Logger? = null

    fun interface Logger { fun e(message: String, t: Throwable) }

    companion object { @JvmField val instance = IgniteLog() }
}
