// Stand-in for the media player library's posted listener call, under a renamed name: hands the event to its target.
package posting

class PostedEventTask(val kind: Int, val owner: Any, val event: Any?) : Runnable {
    override fun run() {}
}
