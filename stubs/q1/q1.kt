// Stand-in for a Compose input handler (a library object) with its executor g() and the task b_2 it runs.
package q1

import java.util.concurrent.Executor

class d_2(@JvmField var executor: Executor?) {
    constructor() : this(null)

    val handled = ArrayList<k1.d_2>()
    fun g(): Executor = executor!!
}

class b_2(private val handler: d_2, private val event: k1.d_2, private val kind: Int) : Runnable {
    override fun run() {
        handler.handled.add(event)
    }
}
