// Stand-in for two library holders under one name: JobIntentService's command processor (the
// service and the main-thread handler it posts its end to), and a Play Games remote call's arguments.
package calls

class CallHolder(@JvmField val service: Any?, @JvmField val handler: Any?, @JvmField val third: Any? = null, @JvmField val fourth: Any? = null)
