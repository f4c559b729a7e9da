// Stand-in for a Compose input handler (a library object) with its executor h() and the task b_2 it runs.
package s1

import java.util.concurrent.Executor

class c_2(@JvmField var executor: Executor?) {
    constructor() : this(null)

    val handled = ArrayList<k1.d_2>()
    fun h(): Executor = executor!!
}

class b_2(private val handler: c_2, private val event: k1.d_2, private val kind: Int) : Runnable {
    override fun run() {
        handler.handled.add(event)
    }
}
